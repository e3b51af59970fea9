/*
 * Builds the step reward page event with action 100. It holds the path, slot_id page, a step type
 * label, and the bubble bean's reward, which is read at construction.
 */
package app.step.reward;

import com.beltevio.module_step.widget.StepRewardDialogActivity;

import java.util.HashMap;

public class StepRewardOpenReport extends HashMap<String, String> {
    private final StepRewardDialogActivity activity;

    public StepRewardOpenReport(StepRewardDialogActivity activity) {
        this.activity = activity;
        put("path", activity.getPath());
        put("slot_id", "page");
        put("type", "步数");
        // A null bubble bean on the activity would throw NullPointerException here, so the bean
        // must be set before this map is built.
        put("value", String.valueOf(StepRewardDialogActivity.getBubbleBean(activity).reward));
        put("action", "100");
    }

}
