/*
 * Tracking parameters for leaving the double-reward dialog, filled once at construction from the
 * dialog's path and the bubble record's award. Only action (300) differs from the click map.
 */
package app.step.reward;

import com.beltevio.module_step.widget.DoubleRewardDialogActivity;

import java.util.HashMap;

public class DoubleRewardExitParams extends HashMap<String, String> {
    public final DoubleRewardDialogActivity activity;

    public DoubleRewardExitParams(DoubleRewardDialogActivity activity) {
        this.activity = activity;
        put("path", activity.getPath());
        put("slot_id", "page");
        put("type", "现金豆");
        put("value", String.valueOf(DoubleRewardDialogActivity.getBubbleReportBean(activity).award));
        put("action", "300");
    }
}
