/*
 * Builds the step reward page event with action 300. It differs from StepRewardOpenReport only in
 * its action value.
 */
package app.step.reward;

import com.beltevio.module_step.widget.StepRewardDialogActivity;

import java.util.HashMap;

public class StepRewardTipsReport extends HashMap<String, String> {

    private final StepRewardDialogActivity activity;

    public StepRewardTipsReport(StepRewardDialogActivity activity) {
        this.activity = activity;
        put("path", activity.getPath());
        put("slot_id", "page");
        put("type", "步数");
        // Reads the reward at construction, so the map keeps that value even if the bean changes
        // later.
        put("value", String.valueOf(StepRewardDialogActivity.getBubbleBean(activity).reward));
        put("action", "300");
    }

}
