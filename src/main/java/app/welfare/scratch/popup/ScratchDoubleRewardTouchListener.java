/*
 * Reward-ad callback for the double reward dialog. Its only own behaviour is isTouch, which hands
 * the received rurl to the activity; every other event delegates to the interface default.
 */
package app.welfare.scratch.popup;

import com.beltevio.module_welfare.ui.widget.ScratchDoubleRewardDialogActivity;

import app.ad.callback.RewardAdCallback;

 public class ScratchDoubleRewardTouchListener implements RewardAdCallback {
    public final ScratchDoubleRewardDialogActivity activity;

    public ScratchDoubleRewardTouchListener(ScratchDoubleRewardDialogActivity activity) {
        this.activity = activity;
    }
    @Override
    public void isTouch(String rurl) {
        // The rurl goes to the activity's static setter exactly as received, with no check for
        // null or empty.
        ScratchDoubleRewardDialogActivity.setRurl(activity,rurl);
    }

    @Override
    public void onClose() {
        RewardAdCallback.super.onClose();
    }

    @Override
    public void onCountDown(boolean finished, long time) {
        RewardAdCallback.super.onCountDown(finished, time);
    }

    @Override
    public void onTimeOver() {
        RewardAdCallback.super.onTimeOver();
    }

    @Override
    public void onError() {
        RewardAdCallback.super.onError();
    }

    @Override
    public void onLoaded() {
        RewardAdCallback.super.onLoaded();
    }

    @Override
    public void onSuccess() {
        RewardAdCallback.super.onSuccess();
    }

}
