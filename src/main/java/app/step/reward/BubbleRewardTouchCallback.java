package app.step.reward;

import com.beltevio.module_step.widget.BubbleRewardDialogActivity;

import app.ad.callback.RewardAdCallback;

// Uses the default handlers of RewardAdCallback for every event.
public class BubbleRewardTouchCallback implements RewardAdCallback {

    private final BubbleRewardDialogActivity activity;

    public BubbleRewardTouchCallback(BubbleRewardDialogActivity activity) {
        this.activity = activity;
    }

}
