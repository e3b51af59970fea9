/*
 * Shows a scratch-card tip with an amount and a "don't remind again" checkbox. create() puts the
 * amount in the arguments under "money", and onViewCreated displays it, starts the confirm
 * button's animation and wires the checkbox and the confirm button. A confirm click with the box
 * ticked saves "scratch_trip" as "1". Every dismissal passes through onDismiss, which notifies the
 * hosting activity if it implements TipsListener.
 */
package com.beltevio.module_welfare.ui.widget;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckedTextView;
import android.widget.TextView;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.ralrobex.lib_base.base.BaseDialog;
import com.beltevio.module_welfare.R;

import app.db.DbManager;
import app.core.base.util.SpHelper;
import app.core.base.util.FloatFormatUtils;

/**
 * 描述：刮刮卡引导提示
 */
public class GuideTipsDialog extends BaseDialog {


    public static GuideTipsDialog create(String num) {
        GuideTipsDialog dialog = new GuideTipsDialog();
        Bundle args = new Bundle();
        args.putString("money", num);
        dialog.setArguments(args);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_guide_tips, container, false);
    }

    /**
     * Runs both for the confirm button and for a cancel by Back or an outside touch, since no key
     * or touch handling is changed here. The listener is assigned only at the end of
     * onViewCreated, so a dismissal before then notifies no one.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (listener != null) {
            listener.onTipsDismissed();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            Window window = dialog.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Missing arguments close the dialog before the listener is assigned, so onTipsDismissed
        // is not called in that case.
        if (getArguments() == null) {
            dismiss();
            return;
        }
        String money = getArguments().getString("money");
        TextView moneyTv = view.findViewById(R.id.tv_num);
        moneyTv.setText(money);
        CheckedTextView checkBox = view.findViewById(R.id.cv_checkbox);
        // CheckedTextView does not toggle itself on click.
        checkBox.setOnClickListener(v -> {
            checkBox.toggle();
        });

        checkBox.isSelected();

        TextView btnConfirm = view.findViewById(R.id.tv_confirm);
        TextView btnTitle = view.findViewById(R.id.tv_title);

        if ("1".equals(SpHelper.get(getContext(), "sp_scrap_style", "0"))) {
            btnConfirm.setText(FloatFormatUtils.convert(btnConfirm.getText().toString()));
            btnTitle.setText(FloatFormatUtils.convert(btnTitle.getText().toString()));
        }


        //添加动画
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.guide_button_anim);
        // post() defers the start until the button is attached and the current layout pass has
        // run.
        btnConfirm.post(() -> btnConfirm.startAnimation(animation));
        btnConfirm.setOnClickListener(v -> {
            // Only the confirm path stores the flag; closing any other way leaves it unset even
            // when the box is ticked.
            if (checkBox.isChecked()) {
                //保存不再提醒存储
                DbManager.getGlobalDao().put("scratch_trip", "1");
            }
            dismiss();
        });

        if (getActivity() instanceof TipsListener) {
            listener = (TipsListener) getActivity();
        }
    }

    public interface TipsListener {
        void onTipsDismissed();
    }

    public TipsListener listener;
}
