/*
 * Shows a full-screen dialog that reports an incoming withdrawal amount, runs a fake progress bar
 * and then plays a rewarded ad for the scene in its arguments. Arguments are written by create and
 * read back in onViewCreated. Once the view exists, the progress animation starts after 100 ms and
 * the ad is requested after 1 s, or sooner on a content tap. The ad callback ends the loading bar
 * when the ad loads. Only a verified reward notifies onCloseListener with true and dismisses the
 * dialog; on error or an unverified finish it reveals the close button instead.
 */
package com.beltevio.module_wallet.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralrobex.lib_base.base.BaseDialog;
import com.beltevio.module_wallet.R;

import app.ad.callback.AdCallback;
import app.router.ServiceProviders;
import app.core2.util.ToastUtil;

public class WithdrawDescDialog extends BaseDialog {

    /**
     * Receives onClose(true) only after a verified rewarded ad; the close button dismisses without
     * calling it.
     */
    public OnCloseListener onCloseListener;

    public String money;
    public String sceneId;

    public View close;
    public ProgressBar pbProgress;

    public ValueAnimator loadingAnimator;

    /**
     * Set before the ad is requested, so the delayed auto-call and any number of taps request the
     * ad at most once.
     */
    public boolean playedVideo;

    /**
     * The argument keys must match those read in onViewCreated; rurl is stored with the others.
     */
    public static WithdrawDescDialog create(String money, String sceneId, String rurl) {
        WithdrawDescDialog withdrawSuccessDialog = new WithdrawDescDialog();
        Bundle bundle = new Bundle();
        bundle.putString("money", money);
        bundle.putString("rurl", rurl);
        bundle.putString("sceneId", sceneId);
        withdrawSuccessDialog.setArguments(bundle);
        return withdrawSuccessDialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.module_withdraw_dialog_withdraw_desc, container, false);
    }

    /**
     * Window attributes are set before super.onStart so the dialog shows at full width and height,
     * centred.
     */
    @Override
    public void onStart() {
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                dialog.setCanceledOnTouchOutside(true);
                // Swallow the back key so the dialog can't be dismissed with it
                dialog.setOnKeyListener((dialog1, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN);
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.MATCH_PARENT;
                lp.gravity = Gravity.CENTER;
                window.setAttributes(lp);
            }
        }
        super.onStart();
    }

    /**
     * Stops whichever progress phase loadingAnimator currently holds so it no longer updates the
     * bar once the dialog is gone.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        if (loadingAnimator != null) {
            loadingAnimator.cancel();
        }
        super.onDismiss(dialog);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        money = getArguments().getString("money");
        sceneId = getArguments().getString("sceneId");
        close = view.findViewById(R.id.close);
        pbProgress = view.findViewById(R.id.pb_progressBar);
        LinearLayout llContent = view.findViewById(R.id.ll_content);
        llContent.setOnClickListener(v -> clickContent());
        ((TextView) view.findViewById(R.id.tv_desc)).setText(getString(R.string.module_wallet_money_is_coming, money));
        close.setOnClickListener(v -> this.dismiss());
        // Both delays run on llContent's queue: the bar starts at 100 ms and the ad request at
        // 1000 ms.
        llContent.postDelayed(this::startLoadingAnimator, 100);
        llContent.postDelayed(this::clickContent, 1000);
    }

    /**
     * Requests the ad once and routes its callbacks: load ends the bar, error or unverified
     * completion shows close, verified completion notifies and dismisses.
     */
    private void clickContent() {
        if (playedVideo) {
            return;
        }
        playedVideo = true;
        ServiceProviders.getAdProvider().showAd(sceneId, getActivity(), new AdCallback() {
            @Override
            public void onError() {
                ToastUtil.show(getString(R.string.lib_common_reward_video_failed_tips));
                close.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoaded() {
                loadingComplete();
            }

            // Holds the last onRewardVerify value; it stays false if that callback never arrives
            // before onSuccess.
            public boolean verify;
            @Override
            public void onRewardVerify(boolean verified) {
                verify = verified;
            }

            @Override
            public void onSuccess() {
                if (!verify) {
                    ToastUtil.show(getString(R.string.lib_common_reward_video_abort_tips));
                    close.setVisibility(View.VISIBLE);
                    return;
                }
                if (onCloseListener != null) {
                    onCloseListener.onClose(true);
                }
                dismiss();
            }
        });
    }

    /**
     * Cancelling first keeps a running phase from moving the bar back below 100 after it has been
     * filled.
     */
    private void loadingComplete() {
        if (loadingAnimator != null) {
            loadingAnimator.cancel();
        }
        if (pbProgress.getProgress() >= 100) {
            return;
        }
        pbProgress.setProgress(100);
    }

    private void startLoadingAnimator() {
        int duration = 5 * 1000;
        loadingAnimator = ValueAnimator.ofInt(0, 90).setDuration(duration);
        loadingAnimator.addUpdateListener(animation -> pbProgress.setProgress((Integer) animation.getAnimatedValue()));
        loadingAnimator.addListener(new AnimatorListenerAdapter() {
            // ValueAnimator.cancel fires onAnimationCancel before onAnimationEnd, so this flag
            // keeps a cancelled first phase from starting the 90 to 100 phase.
            public boolean isCanceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                isCanceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (isCanceled) {
                    return;
                }
                // Reassigning loadingAnimator lets onDismiss and loadingComplete cancel the second
                // phase as well. The bar reaches 90 after 5 s and 100 after 10 s unless the ad
                // loads first.
                loadingAnimator = ValueAnimator.ofInt(90, 100).setDuration(duration);
                loadingAnimator.addUpdateListener(animation1 -> pbProgress.setProgress((Integer) animation1.getAnimatedValue()));
                loadingAnimator.start();
            }
        });
        loadingAnimator.start();
    }

    public void setOnCloseListener(OnCloseListener onCloseListener) {
        this.onCloseListener = onCloseListener;
    }

    /**
     * clickedVideo is true in the only call shown here, after a verified reward.
     */
    public interface OnCloseListener {
        void onClose(boolean clickedVideo);
    }
}
