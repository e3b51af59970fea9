/*
 * Passes the URL reported by a reward-ad touch to the double-reward dialog through setRurl, so the
 * latest touch's URL is what gets stored.
 */
package app.step.reward;

import com.beltevio.module_step.widget.DoubleRewardDialogActivity;

import app.ad.callback.RewardAdCallback;

public class DoubleRewardTouchListener implements RewardAdCallback {

    public final DoubleRewardDialogActivity activity;

    public DoubleRewardTouchListener(DoubleRewardDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void isTouch(String url) {
        DoubleRewardDialogActivity.setRurl(activity, url);
    }
}
