package app.step.reward;

import com.beltevio.module_step.widget.StepRewardDialogActivity;

import app.ad.callback.AdCallback;

// Uses the default handlers of AdCallback for every event.
public class StepRewardAdCallback implements AdCallback {

    /**
     * The reward dialog activity this ad belongs to.
     */
    private final StepRewardDialogActivity activity;

    public StepRewardAdCallback(StepRewardDialogActivity activity) {
        this.activity = activity;
    }

}
