/*
 * Handles the float-buoy reward video. onRewardVerify records whether the reward was granted.
 * onSuccess then asks the presenter to receive the float reward, or, without verification, shows
 * an abort tip and resets the view. onError shows a failure tip and resets the view, and onLoaded
 * tells the dialog that loading is complete.
 */
package app.step.reward;

import com.beltevio.module_step.R;
import com.beltevio.module_step.widget.FloatBuoyRewardDialogActivity;

import app.core2.util.ToastUtil;
import app.ad.callback.AdCallback;

/**
 *  这是悬浮球视频的回调
 */
public class FloatBuoyRewardListener implements AdCallback {
    public final FloatBuoyRewardDialogActivity activity;
    /**
     * Starts false, so a success that arrives with no earlier onRewardVerify call is treated as
     * aborted.
     */
    public boolean rewardVerified;

    public FloatBuoyRewardListener(FloatBuoyRewardDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        if (!rewardVerified){
            ToastUtil.show(activity.getString(R.string.lib_common_reward_video_abort_tips));
            FloatBuoyRewardDialogActivity.callResetView(activity);
            return;
        }
        if (FloatBuoyRewardDialogActivity.getPresenter(activity) != null){
            FloatBuoyRewardDialogActivity.getPresenter(activity).globalFloatReceive();
        }
    }

    @Override
    public void onError() {
        ToastUtil.show(activity.getString(R.string.lib_common_reward_video_failed_tips));
        FloatBuoyRewardDialogActivity.callResetView(activity);
    }

    @Override
    public void onRewardVerify(boolean success) {
        rewardVerified = success;
    }

    @Override
    public void onLoaded() {
        FloatBuoyRewardDialogActivity.callLoadingComplete(activity);
    }
}
