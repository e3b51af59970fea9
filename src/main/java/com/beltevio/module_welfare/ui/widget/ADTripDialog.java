/*
 * Shows a prompt before an ad is watched for a card, and the prompt cannot be closed by Back or an
 * outside touch. create() stores the card id in the arguments, and onViewCreated reads it back,
 * takes the hosting activity as the TripListener if it implements that interface, and wires the
 * checkbox and the two buttons. Each button reports a click through the report provider, notifies
 * the listener and dismisses. Confirming with the box ticked also stores "ad_trip" as "1" in the
 * global DAO.
 */
package com.beltevio.module_welfare.ui.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckedTextView;
import android.widget.TextView;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.ralrobex.lib_base.base.BaseDialog;
import com.provider.lib_provider.report.ReportServiceProvider;
import com.beltevio.module_welfare.R;

import app.router.ServiceProviders;
import app.db.DbManager;
import app.core.base.util.SpHelper;
import app.core.base.util.FloatFormatUtils;
import app.welfare.scratch.popup.ADTripDialogNeverParams;
import app.welfare.scratch.popup.ADTripDialogCancelParams;
import app.welfare.scratch.popup.ADTripDialogOkParams;

/**
 * 描述：观看广告提示弹窗
 */
public class ADTripDialog extends BaseDialog {
    /**
     * Null until onViewCreated copies it from the arguments, so getCardId returns null before the
     * view exists.
     */
    public String cardId;

    /**
     * Fetched once when the dialog object is constructed and shared by all three click handlers.
     */
    public ReportServiceProvider reportProvider = ServiceProviders.getReportServiceProvider();
    /**
     * Passes the id through the arguments Bundle, so it is still there when the fragment is
     * recreated from saved state.
     */
    public static ADTripDialog create(String cardId) {
        ADTripDialog dialog = new ADTripDialog();
        Bundle args = new Bundle();
        args.putString("cardId",cardId);
        dialog.setArguments(args);
        return  dialog;
    }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_ad_trip,container,false);
    }

    @Override
    public void onStart() {
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            dialog.setCanceledOnTouchOutside(false);
            // Returning true for a Back key-down consumes it before the dialog's own handling, so
            // Back cannot close the dialog. With the outside-touch setting above, the two buttons
            // are the in-dialog ways to close it.
            dialog.setOnKeyListener((dialog1, keyCode, event) ->keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN);
            Window window = dialog.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
        }
        super.onStart();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Relies on create() having set the arguments; a dialog built another way has no Bundle
        // here.
        cardId = getArguments().getString("cardId");
        // An activity that does not implement TripListener leaves listener null, and the buttons
        // then only report and dismiss.
        if(getActivity() instanceof TripListener){
            listener=(TripListener) getActivity();
        }
        TextView scratchAfterAdText=view.findViewById(R.id.tv_scratch_after_ad);
        if ("1".equals(SpHelper.get(getContext(), "sp_scrap_style", "0"))) {
            scratchAfterAdText.setText(FloatFormatUtils.convert(scratchAfterAdText.getText().toString()));
        }
        CheckedTextView checkBox=view.findViewById(R.id.cv_checkbox);
        TextView btnConfirm=view.findViewById(R.id.tv_confirm);
        TextView notWatching=view.findViewById(R.id.tv_not_watching);
        // CheckedTextView does not flip its own state on click, so the handler toggles it before
        // reporting.
        checkBox.setOnClickListener(v -> {
            checkBox.toggle();
            reportProvider.reportClick(new ADTripDialogNeverParams(ADTripDialog.this));
        });
        notWatching.setOnClickListener(v -> {
            reportProvider.reportClick(new ADTripDialogCancelParams(ADTripDialog.this,checkBox));
            if(listener!=null)listener.onCancel();
            dismiss();
        });
        btnConfirm.setOnClickListener(v->{
            reportProvider.reportClick(new ADTripDialogOkParams(ADTripDialog.this,checkBox));
            // The "ad_trip" flag is written only when a listener is present; with no listener, a
            // ticked box is not saved.
            if(listener!=null){
                if(checkBox.isChecked()){
                    //保存不再提醒存储
                    DbManager.getGlobalDao().put("ad_trip","1");
                }
                listener.onConfirm();
            }
            dismiss();
        });
    }
    public interface TripListener{
        void onCancel();//取消
        void onConfirm();//确定
    }
    public TripListener listener;

    public static String getCardId(ADTripDialog d) { return d.cardId; }
}
