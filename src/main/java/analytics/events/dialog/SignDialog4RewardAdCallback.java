/*
 * Handles the reward video that the sign dialog plays. Click and show events are passed to the
 * dispatchers, while failure, load and completion drive the activity directly. A verified reward
 * followed by success asks the presenter to award with the argument "2". A failure or an
 * unverified finish shows a toast and resets the view.
 */
package analytics.events.dialog;

import com.ralrobex.module_main.R;
import com.ralrobex.module_main.ui.widget.SignedDialog4Activity;

import app.core2.util.ToastUtil;
import app.ad.callback.AdCallback;
import app.ad.callback.AdEventDispatch;
import app.ad.callback.RewardEventDispatch;

/**
 * Handles the reward video result of the sign dialog
 */
public class SignDialog4RewardAdCallback implements AdCallback {
    /**
     * Starts false and is set only by onRewardVerify, so a success that arrives with no
     * verification first counts as aborted.
     */
    public boolean rewardVerified;
    public final SignedDialog4Activity activity;

    public SignDialog4RewardAdCallback(SignedDialog4Activity activity) {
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
        // A failed video shows the failure tip and then calls invokeResetView, returning the
        // dialog to a state where it can be used again.
        ToastUtil.show(activity.getString(R.string.lib_common_reward_video_failed_tips));
        SignedDialog4Activity.invokeResetView(activity);
    }

    @Override
    public void onLoaded() {
        // Unlike the other callbacks in this package, load completion goes straight to the
        // activity instead of through AdEventDispatch.
        SignedDialog4Activity.invokeLoadingComplete(activity);
    }

    @Override
    public void onRewardVerify(boolean rewardVerified) {
        this.rewardVerified = rewardVerified;
    }

    @Override
    public void onSuccess() {
        // This relies on onRewardVerify having run before onSuccess; if the order is reversed, or
        // the reward is refused, the abort tip and reset run instead.
        if (!this.rewardVerified) {
            ToastUtil.show(activity.getString(R.string.lib_common_reward_video_abort_tips));
            SignedDialog4Activity.invokeResetView(activity);
        } else if (SignedDialog4Activity.getPresenter(activity) != null) {
            // The presenter is checked for null first, so a verified success with no presenter
            // does nothing; the getter is then called a second time.
            SignedDialog4Activity.getPresenter(activity).dailySignAward("2");
        }
    }
}
