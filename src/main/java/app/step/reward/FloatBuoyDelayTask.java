/*
 * Triggers the float-buoy dialog's open action when run, which lets a handler or view post it with
 * a delay.
 */
package app.step.reward;

import com.beltevio.module_step.widget.FloatBuoyRewardDialogActivity;

public class FloatBuoyDelayTask implements Runnable {
    public final FloatBuoyRewardDialogActivity activity;

    public FloatBuoyDelayTask(FloatBuoyRewardDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        FloatBuoyRewardDialogActivity.triggerClickOpen(activity);
    }
}
