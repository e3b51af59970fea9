/*
 * Handles the rewarded video for the bubble reward dialog. onRewardVerify records whether the
 * reward was verified, and onSuccess acts on that flag: if unverified, it shows an abort toast and
 * resets the view; if verified, it asks the presenter to report the bubble id. A load error shows
 * a failure toast and resets the view, and a finished load is passed to the activity.
 */
package app.step.reward;

import com.beltevio.module_step.R;
import com.beltevio.module_step.widget.BubbleRewardDialogActivity;

import app.ad.callback.AdCallback;
import app.core2.util.ToastUtil;

public class BubbleRewardAdCallback implements AdCallback {

    private final BubbleRewardDialogActivity activity;
    /**
     * Stays false until onRewardVerify(true) is called, so an onSuccess with no verify call before
     * it is treated as an abort.
     */
    private boolean rewarded;

    public BubbleRewardAdCallback(BubbleRewardDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError() {
        ToastUtil.show(activity.getString(R.string.lib_common_reward_video_failed_tips));
        BubbleRewardDialogActivity.resetViewFromActivity(activity);
    }

    @Override
    public void onLoaded() {
        BubbleRewardDialogActivity.onRewardVideoLoaded(activity);
    }

    @Override
    public void onSuccess() {
        if (!rewarded) {
            ToastUtil.show(activity.getString(R.string.lib_common_reward_video_abort_tips));
            BubbleRewardDialogActivity.resetViewFromActivity(activity);
            return;
        }
        // If the presenter is null, a verified reward is not reported and nothing else happens.
        if (BubbleRewardDialogActivity.getPresenter(activity) != null) {
            BubbleRewardDialogActivity.getPresenter(activity).bubbleReport(BubbleRewardDialogActivity.getBubbleId(activity));
        }
    }

    @Override
    public void onRewardVerify(boolean isVerify) {
        rewarded = isVerify;
    }

}
