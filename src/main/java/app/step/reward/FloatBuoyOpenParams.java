/*
 * Tracking parameters for opening the float-buoy dialog: the dialog's path, read once at
 * construction, plus slot_id open.
 */
package app.step.reward;

import com.beltevio.module_step.widget.FloatBuoyRewardDialogActivity;

import java.util.HashMap;

public class FloatBuoyOpenParams extends HashMap<String,String> {
    public final FloatBuoyRewardDialogActivity activity;

    public FloatBuoyOpenParams(FloatBuoyRewardDialogActivity activity) {
        this.activity = activity;
        put("path", activity.getPath());
        put("slot_id", "open");
    }
}
