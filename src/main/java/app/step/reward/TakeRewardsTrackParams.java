/*
 * Tracking parameters for the take-rewards choice in the step exchange tips dialog: its path plus
 * slot_id take_rewards.
 */
package app.step.reward;

import com.beltevio.module_step.widget.StepExchangeTipsDialog;

import java.util.HashMap;

public class TakeRewardsTrackParams extends HashMap<String, String> {
    public final StepExchangeTipsDialog dialog;

    public TakeRewardsTrackParams(StepExchangeTipsDialog dialog) {
        this.dialog = dialog;
        put("path", dialog.getPath());
        put("slot_id", "take_rewards");
    }
}
