/*
 * Holds the float-buoy dialog but overrides no callback methods, so every event keeps the
 * interface's own behavior.
 */
package app.step.reward;

import com.beltevio.module_step.widget.FloatBuoyRewardDialogActivity;

import app.ad.callback.RewardAdCallback;

/**
 *  这是悬浮球广告的回调
 */
public class FloatBuoyAdListener implements RewardAdCallback {
    public final FloatBuoyRewardDialogActivity activity;

    public FloatBuoyAdListener(FloatBuoyRewardDialogActivity activity) {
        this.activity = activity;
    }
}
