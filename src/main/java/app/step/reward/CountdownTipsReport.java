/*
 * Builds the countdown tips page event with action 100. It holds the path, slot_id page and a
 * status label chosen by canSpeedUp, and has no close type, unlike the two close reports.
 */
package app.step.reward;

import com.beltevio.module_step.widget.CountdownTipsDialog;

import java.util.HashMap;

public class CountdownTipsReport extends HashMap<String, String> {

    private final CountdownTipsDialog dialog;
    private final boolean canSpeedUp;

    public CountdownTipsReport(CountdownTipsDialog dialog, boolean canSpeedUp) {
        this.dialog = dialog;
        this.canSpeedUp = canSpeedUp;
        put("path", dialog.getPath());
        put("slot_id", "page");
        put("status", !canSpeedUp ? "不可加速" : "可加速");
        put("action", "100");
    }

}
