/*
 * Handles the reward video on the redouble reward dialog. A verified reward followed by success
 * asks the presenter to award with the argument "3". A failure or an unverified finish shows a
 * toast and makes the redouble text clickable again. Click and show events are passed to the
 * dispatchers.
 */
package analytics.events.dialog;

import com.ralrobex.module_main.R;
import com.ralrobex.module_main.ui.widget.SignedRewardRedoubleDialogActivity;

import app.core2.util.ToastUtil;
import app.ad.callback.AdCallback;
import app.ad.callback.AdEventDispatch;
import app.ad.callback.RewardEventDispatch;

/**
 * Handles the reward video result of reward dialog redouble
 */
public class SignRewardRedoubleAdCallback implements AdCallback {
    /**
     * Stays false unless onRewardVerify reports true, so success with no prior verification takes
     * the abort branch.
     */
    public boolean rewardVerified;
    public final SignedRewardRedoubleDialogActivity activity;

    public SignRewardRedoubleAdCallback(SignedRewardRedoubleDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClick() {
        AdEventDispatch.onAdClick(this);
    }

    @Override
    public void onShow() {
        RewardEventDispatch.onShow(this);
    }

    @Override
    public void onError() {
        ToastUtil.show(activity.getString(R.string.lib_common_reward_video_failed_tips));
        // The redouble text is made clickable again after a failure, so the user can start another
        // try.
        SignedRewardRedoubleDialogActivity.getRedoubleText(activity).setClickable(true);
    }

    @Override
    public void onLoaded() {
        AdEventDispatch.onLoaded(this);
    }

    @Override
    public void onRewardVerify(boolean rewardVerified) {
        // Each report overwrites the flag, so the last value reported before onSuccess is the one
        // that decides the outcome.
        this.rewardVerified = rewardVerified;
    }

    @Override
    public void onSuccess() {
        // If the reward is unverified, the abort tip is shown and the redouble text is re-enabled,
        // and no award is requested.
        if (!this.rewardVerified) {
            ToastUtil.show(activity.getString(R.string.lib_common_reward_video_abort_tips));
            SignedRewardRedoubleDialogActivity.getRedoubleText(activity).setClickable(true);
        } else if (SignedRewardRedoubleDialogActivity.getPresenter(activity) != null) {
            // With no presenter, a verified success does nothing; the getter is called again after
            // the null check.
            SignedRewardRedoubleDialogActivity.getPresenter(activity).dailySignAward("3");
        }
    }
}
