/*
 * Tracking parameters for closing the float-buoy dialog: the dialog's path, read once at
 * construction, plus slot_id close.
 */
package app.step.reward;

import com.beltevio.module_step.widget.FloatBuoyRewardDialogActivity;

import java.util.HashMap;

public class FloatBuoyCloseParams extends HashMap<String, String> {
    public final FloatBuoyRewardDialogActivity activity;

    public FloatBuoyCloseParams(FloatBuoyRewardDialogActivity activity) {
        this.activity = activity;
        put("path", activity.getPath());
        put("slot_id", "close");
    }
}
