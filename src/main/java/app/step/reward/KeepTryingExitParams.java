/*
 * Tracking parameters for leaving the keep-trying dialog. The exchanged step count is read once at
 * construction as walk_value, and only action (300) differs from the click map.
 */
package app.step.reward;

import com.beltevio.module_step.widget.KeepTryingDialogActivity;

import java.util.HashMap;

public class KeepTryingExitParams extends HashMap<String, String> {
    public final KeepTryingDialogActivity activity;

    public KeepTryingExitParams(KeepTryingDialogActivity activity) {
        this.activity = activity;
        put("path", activity.getPath());
        put("slot_id", "page");
        put("walk_value", String.valueOf(KeepTryingDialogActivity.getExchangedStep(activity)));
        put("action", "300");
    }
}
