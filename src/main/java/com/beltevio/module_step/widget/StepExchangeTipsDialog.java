/*
 * Asks the user whether to exchange walking steps, in a full-screen, undimmed dialog that neither
 * back nor an outside tap can dismiss. When its view is created it looks up its listener on the
 * host activity or target fragment. Declining passes false to that listener, sends a give-up
 * report and dismisses. Accepting sends a take-rewards report, disables the button and shows the
 * ad for the scene id given to create().
 */
package com.beltevio.module_step.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.ralrobex.lib_base.base.BaseDialog;
import com.beltevio.module_step.R;

import app.router.ServiceProviders;
import app.step.reward.ExchangeTipsAdCallback;
import app.step.reward.GiveUpTrackParams;
import app.step.reward.TakeRewardsTrackParams;

/**
 * 走路兑换tips
 */
public class StepExchangeTipsDialog extends BaseDialog {

    public ExchangeCallback callback;

    /**
     * Host-facing listener; within this dialog onExchange is only called with false, from the
     * cancel button.
     */
    public interface ExchangeCallback {
        void onExchange(boolean isExchange);
    }

    /**
     * Create the dialog through this factory so getArguments() is filled in; onViewCreated reads
     * the scene id from it without a null check.
     */
    public static StepExchangeTipsDialog create(String rurl, String adSceneId) {
        StepExchangeTipsDialog dialog = new StepExchangeTipsDialog();
        Bundle bundle = new Bundle();
        bundle.putString("rurl", rurl);
        bundle.putString("adSceneId", adSceneId);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.module_step_dialog_step_exchange_tips, container, false);
    }

    @Override
    public void onStart() {
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            dialog.setCanceledOnTouchOutside(false);
            // Returning true for the back key's down event consumes it before the dialog's own key
            // handling, so back never cancels the dialog.
            dialog.setOnKeyListener((dialog1, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN);
            Window window = dialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            // Makes the window fill the screen with no dim; these attributes are applied before
            // super.onStart().
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
            window.setDimAmount(0.0F);
        }
        super.onStart();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getActivity() instanceof ExchangeCallback) {
            callback = (ExchangeCallback) getActivity();
        }
        // Checked after the activity, so a target fragment that implements the interface takes
        // precedence when both do.
        if (getTargetFragment() instanceof ExchangeCallback) {
            callback = (ExchangeCallback) getTargetFragment();
        }
        String adSceneId = getArguments().getString("adSceneId");

        TextView tv_confirm = view.findViewById(R.id.tv_confirm);
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);

        tv_cancel.setOnClickListener(v -> {
            if (callback != null) {
                callback.onExchange(false);
            }
            ServiceProviders.getReportServiceProvider().reportClick(new GiveUpTrackParams(StepExchangeTipsDialog.this));
            dismiss();
        });

        tv_confirm.setOnClickListener(v -> {
            ServiceProviders.getReportServiceProvider().reportClick(new TakeRewardsTrackParams(StepExchangeTipsDialog.this));
            // The button is disabled before the ad is requested so repeated taps cannot request it
            // again; it is passed to the ad callback together with the dialog.
            tv_confirm.setClickable(false);
            ServiceProviders.getCommonAdProvider().showAd(adSceneId, getActivity(), new ExchangeTipsAdCallback(StepExchangeTipsDialog.this, tv_confirm));
        });
    }

    @Override
    public String getPath() {
        return "walk_2000_pop";
    }

    /**
     * Static accessor for the listener found in onViewCreated; returns null when neither host
     * implements the interface.
     */
    public static ExchangeCallback getCallback(StepExchangeTipsDialog dialog) { return dialog.callback; }
}
