/*
 * Overrides only the touch event of the reward ad callback and stores the touched URL on the step
 * reward activity as its redirect URL. Every other event uses the interface defaults.
 */
package app.step.reward;

import com.beltevio.module_step.widget.StepRewardDialogActivity;

import app.ad.callback.RewardAdCallback;

public class StepRewardTouchCallback implements RewardAdCallback {

    private final StepRewardDialogActivity activity;

    public StepRewardTouchCallback(StepRewardDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void isTouch(String url) {
        StepRewardDialogActivity.setRedirectUrl(activity, url);
    }
}
