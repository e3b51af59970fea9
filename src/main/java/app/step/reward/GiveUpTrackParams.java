/*
 * Tracking parameters for the give-up choice in the step exchange tips dialog: its path plus
 * slot_id give_up.
 */
package app.step.reward;

import com.beltevio.module_step.widget.StepExchangeTipsDialog;

import java.util.HashMap;

public class GiveUpTrackParams extends HashMap<String, String> {
    public final StepExchangeTipsDialog dialog;

    public GiveUpTrackParams(StepExchangeTipsDialog dialog) {
        this.dialog = dialog;
        put("path", dialog.getPath());
        put("slot_id", "give_up");
    }
}
