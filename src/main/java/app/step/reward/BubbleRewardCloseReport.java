/*
 * Builds the parameter map for the bubble reward dialog's close event: the activity path, read
 * once at construction, plus slot_id close.
 */
package app.step.reward;

import com.beltevio.module_step.widget.BubbleRewardDialogActivity;

import java.util.HashMap;

public class BubbleRewardCloseReport extends HashMap<String, String> {
    private final BubbleRewardDialogActivity activity;

    public BubbleRewardCloseReport(BubbleRewardDialogActivity activity) {
        this.activity = activity;
        put("path", activity.getPath());
        put("slot_id", "close");
    }
}
