/*
 * Shows a scratch-card notice with an optional icon and amount and an optional "don't remind
 * again" checkbox. newInstance packs the icon resource id, the amount text, the checkbox
 * visibility and the card id into the arguments. onViewCreated copies them into the public fields
 * before wiring the views. Back and outside touches cannot close the dialog. The confirm button
 * stores "scratch_trip" as "1" when the box is ticked, the same key GuideTipsDialog writes, and
 * reports clicks only while the checkbox is shown.
 */
package com.beltevio.module_welfare.ui.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.ralrobex.lib_base.base.BaseDialog;
import com.beltevio.module_welfare.R;

import app.router.ServiceProviders;
import app.db.DbManager;
import app.core.base.util.SpHelper;
import app.core.base.util.FloatFormatUtils;
import app.welfare.scratch.popup.ScratchCardTripHelpNeverParams;
import app.welfare.scratch.popup.ScratchCardTripHelpParams;

/**
 * 描述：刮刮卡提示弹窗
 */
public class ScratchCardTripDialog extends BaseDialog {
    public String cardId;
    public boolean checkBoxVisible;
    public String num;
    /**
     * -1 marks "no icon". onViewCreated overwrites this value from the arguments, where getInt
     * yields 0, not -1, if the key is absent.
     */
    public int iconId=-1;

    public static ScratchCardTripDialog newInstance(int iconId,String num,boolean checkBoxVisible,String cardId) {
        ScratchCardTripDialog dialog = new ScratchCardTripDialog();
        Bundle args = new Bundle();
        args.putInt("iconId", iconId);
        args.putString("num", num);
        args.putBoolean("checkBoxVisible", checkBoxVisible);
        args.putString("cardId", cardId);
        dialog.setArguments(args);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_scratch_card_trip, container, false);
    }

    @Override
    public void onStart() {
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            dialog.setCanceledOnTouchOutside(false);
            // Consumes the Back key-down so Back cannot close the dialog.
            dialog.setOnKeyListener((dialog1, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN);
            Window window = dialog.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
        }
        super.onStart();
    }

    public ImageView iconView;
    public TextView numView;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        iconId=bundle.getInt("iconId");
        num=bundle.getString("num");
        checkBoxVisible=bundle.getBoolean("checkBoxVisible");
        cardId = bundle.getString("cardId");
        CheckedTextView checkBox = view.findViewById(R.id.cv_checkbox);
        TextView btnConfirm = view.findViewById(R.id.tv_confirm);
        iconView = view.findViewById(R.id.iv_icon);
        numView = view.findViewById(R.id.tv_num);
        // The rmb label is shown only for the R.mipmap.ic_rmb icon; any other id hides it.
        view.findViewById(R.id.tv_rmb_label).setVisibility(iconId==R.mipmap.ic_rmb?View.VISIBLE:View.GONE);

        TextView btnTitle = view.findViewById(R.id.tv_title);

        if ("1".equals(SpHelper.get(getContext(), "sp_scrap_style", "0"))) {
            btnTitle.setText(FloatFormatUtils.convert(btnTitle.getText().toString()));
        }

        //需要刷新数据
        if (!TextUtils.isEmpty(num)&&iconId!=-1){
            iconView.setImageResource(iconId);
            numView.setText(num);
        }

        checkBox.setOnClickListener(v -> {
            checkBox.toggle();
            if(checkBoxVisible){
                ServiceProviders.getReportServiceProvider().reportClick(new ScratchCardTripHelpNeverParams(ScratchCardTripDialog.this));
            }
        });
        // When hidden, the box cannot be tapped, so its checked state stays as inflated and
        // neither click report is sent.
        checkBox.setVisibility(checkBoxVisible?View.VISIBLE:View.GONE);
        btnConfirm.setOnClickListener(v->{
            if(checkBoxVisible){
                ServiceProviders.getReportServiceProvider().reportClick(new ScratchCardTripHelpParams(ScratchCardTripDialog.this,checkBox));
            }
            // Saving follows the checked state whether or not the box is visible.
            if(checkBox.isChecked()){
                //保存不再提醒存储
                DbManager.getGlobalDao().put("scratch_trip","1");
            }
            dismiss();
        });
    }

    /**
     * Returns the card id read in onViewCreated, or null before the view is created.
     */
    public static String getCardId(ScratchCardTripDialog d) { return d.cardId; }
}
