package app.step.reward;

import com.beltevio.module_step.widget.DoubleRewardDialogActivity;

import app.ad.callback.AdCallback;

// Uses the default handlers of AdCallback for every event.
public class DoubleRewardAdCallback implements AdCallback {

    private final DoubleRewardDialogActivity activity;

    public DoubleRewardAdCallback(DoubleRewardDialogActivity activity) {
        this.activity = activity;
    }

}
