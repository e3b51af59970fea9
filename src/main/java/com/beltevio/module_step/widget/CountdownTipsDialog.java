/*
 * Shows a full-screen countdown tip as a DialogFragment built by newInstance, whose arguments
 * carry the ad scene id, whether a speed-up is offered and a delay in seconds. onViewCreated first
 * resolves the host listener. It then labels the confirm button by canSpeed, starts a
 * CountdownTipsTimer over the tip text and wires the close and confirm buttons either to report
 * and dismiss or to play an ad. onStart makes the window full size and undimmed, so the user
 * cannot leave by back key or outside tap, and onDismiss stops the timer.
 */
package com.beltevio.module_step.widget;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrobex.lib_base.base.BaseDialog;
import com.beltevio.module_step.R;

import app.router.ServiceProviders;
import app.step.reward.CountdownCenterReport;
import app.step.reward.CountdownCloseReport;
import app.step.reward.CountdownTipsAdCallback;
import app.step.reward.CountdownTipsReport;
import app.step.reward.CountdownTipsTimer;

/**
 * @描述 倒计时提示弹窗
 */
public class CountdownTipsDialog extends BaseDialog {

    /**
     * Ad scene read from the arguments and passed to showAd when the confirm button offers a
     * speed-up.
     */
    public String adSceneId;
    /**
     * Resolved in onViewCreated; stays null when neither the host activity nor the target fragment
     * implements ResultListener.
     */
    public ResultListener listener;
    /**
     * Kept so onDismiss can cancel it; cleared afterwards so a later dismiss skips the cancel.
     */
    public CountDownTimer countDownTimer;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.module_step_dialog_countdown_tips, container, false);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Cancelling before super stops ticks from a timer that still holds tv_tips once the
        // dialog is going away.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDismiss(dialog);
    }

    @Override
    public String getPath() {
        return "new_walk_remain";
    }

    @Override
    public void onStart() {
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            dialog.setCanceledOnTouchOutside(false);
            // Swallowing the back key's press keeps it from cancelling the dialog; every other key
            // returns false and is handled normally.
            dialog.setOnKeyListener((d, keyCode, event) -> {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                    return true;    //拦截回退键
                }
                return false;
            });
            Window window = dialog.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            // Matching the parent in both directions with a dim of 0 makes the window cover the
            // screen without system darkening behind it.
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
            window.setDimAmount(0F);
        }
        super.onStart();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The target fragment is checked second, so when both hosts implement ResultListener the
        // fragment wins.
        if (getActivity() instanceof ResultListener) {
            listener = ((ResultListener) getActivity());
        }
        if (getTargetFragment() instanceof ResultListener) {
            listener = ((ResultListener) getTargetFragment());
        }
        // Arguments are set only by newInstance, so that is the way to create this dialog; missing
        // keys read back as null, false and 0.
        Bundle bundle = getArguments();
        adSceneId = bundle.getString("adSceneId");
        boolean canSpeed = bundle.getBoolean("canSpeed");
        long showDelay = bundle.getLong("showDelay");

        ImageView iv_close = (ImageView) view.findViewById(R.id.iv_close);
        TextView tv_tips = (TextView) view.findViewById(R.id.tv_tips);
        LinearLayout ll_confirm = (LinearLayout) view.findViewById(R.id.ll_confirm);
        ImageView iv_video = (ImageView) view.findViewById(R.id.iv_video);
        TextView tv_confirm = (TextView) view.findViewById(R.id.tv_confirm);

        iv_close.setOnClickListener(v -> {
            ServiceProviders.getReportServiceProvider().reportClick(new CountdownCloseReport(this, canSpeed));
            dismiss();
        });

        if (canSpeed) {
            iv_video.setVisibility(View.VISIBLE);
            tv_confirm.setText(R.string.module_step_cash_beans_accelerate);
        } else {
            iv_video.setVisibility(View.GONE);
            tv_confirm.setText(getString(R.string.module_step_i_know));
        }

        // showDelay is in seconds: for a delay of 5 the timer runs 5000 ms and ticks every 1000
        // ms.
        countDownTimer = new CountdownTipsTimer(this, showDelay * 1000, 1000, showDelay, tv_tips);
        countDownTimer.start();

        // Without a speed-up the button reports and closes; with one it is made unclickable before
        // showAd, so a second tap cannot call showAd again, and the callback receives that button.
        ll_confirm.setOnClickListener(v -> {
            if (!canSpeed) {
                ServiceProviders.getReportServiceProvider().reportClick(new CountdownCenterReport(this, canSpeed));
                dismiss();
            } else {
                ll_confirm.setClickable(false);
                ServiceProviders.getCommonAdProvider().showAd(adSceneId, getActivity(), new CountdownTipsAdCallback(this, ll_confirm));
            }
        });
        // Sent once per view creation, after every listener has been wired.
        ServiceProviders.getReportServiceProvider().reportClick(new CountdownTipsReport(this, canSpeed));
    }

    public static CountdownTipsDialog newInstance(String rurl, boolean canSpeed, String adSceneId, long showDelay) {
        CountdownTipsDialog dialog = new CountdownTipsDialog();
        Bundle bundle = new Bundle();
        bundle.putString("rurl", rurl);
        bundle.putBoolean("canSpeed", canSpeed);
        bundle.putString("adSceneId", adSceneId);
        bundle.putLong("showDelay", showDelay);
        dialog.setArguments(bundle);
        return dialog;
    }

    public interface ResultListener {
        void onSpeedUp(boolean refresh);
    }

    /**
     * Static access to the listener resolved in onViewCreated; null before that or when no host
     * implements ResultListener.
     */
    public static ResultListener getListener(CountdownTipsDialog dialog) { return dialog.listener; }
}
