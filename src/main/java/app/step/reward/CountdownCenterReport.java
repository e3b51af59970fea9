/*
 * Builds the event map for closing the countdown tips dialog with its center button. It holds the
 * path, slot_id page, a status label chosen by canSpeedUp, the center-button close type and action
 * 300.
 */
package app.step.reward;

import com.beltevio.module_step.widget.CountdownTipsDialog;

import java.util.HashMap;

public class CountdownCenterReport extends HashMap<String, String> {
    private final CountdownTipsDialog dialog;
    private final boolean canSpeedUp;

    public CountdownCenterReport(CountdownTipsDialog dialog, boolean canSpeedUp) {
        this.dialog = dialog;
        this.canSpeedUp = canSpeedUp;
        put("path", dialog.getPath());
        put("slot_id", "page");
        put("status", !canSpeedUp ? "不可加速" : "可加速");
        put("close_type", "中心按钮");
        put("action", "300");
    }
}
