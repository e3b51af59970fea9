/*
 * Builds the event map for the coin doubling offer: path, slot_id coin_double, a reward type
 * label, and the award from the activity's bubble report bean as a string.
 */
package app.step.reward;

import com.beltevio.module_step.widget.DoubleRewardDialogActivity;

import java.util.HashMap;

public class DoubleRewardReportParams extends HashMap<String, String> {

    private final DoubleRewardDialogActivity activity;

    public DoubleRewardReportParams(DoubleRewardDialogActivity activity) {
        this.activity = activity;
        put("path", activity.getPath());
        put("slot_id", "coin_double");
        put("type", "现金豆");
        // The bean is read at construction, so it must already be set on the activity; a null bean
        // throws NullPointerException here.
        put("value", String.valueOf(DoubleRewardDialogActivity.getBubbleReportBean(activity).award));
    }

}
