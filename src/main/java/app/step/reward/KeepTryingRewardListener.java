/*
 * Passes the URL reported by a reward-ad touch to the keep-trying dialog via setRedirectUrl, so
 * the latest touch's URL is what gets stored.
 */
package app.step.reward;

import com.beltevio.module_step.widget.KeepTryingDialogActivity;

import app.ad.callback.RewardAdCallback;

public class KeepTryingRewardListener implements RewardAdCallback {
    public final KeepTryingDialogActivity activity;

    public KeepTryingRewardListener(KeepTryingDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void isTouch(String url) {
        KeepTryingDialogActivity.setRedirectUrl(activity, url);
    }
}
