/*
 * Builds the event map for closing the countdown tips dialog with its close button. Apart from the
 * close type, its fields match CountdownCenterReport: path, slot_id page, a status label chosen by
 * canSpeedUp, and action 300.
 */
package app.step.reward;

import com.beltevio.module_step.widget.CountdownTipsDialog;

import java.util.HashMap;

public class CountdownCloseReport extends HashMap<String, String> {
    private final CountdownTipsDialog dialog;
    private final boolean canSpeedUp;

    public CountdownCloseReport(CountdownTipsDialog dialog, boolean canSpeedUp) {
        this.dialog = dialog;
        this.canSpeedUp = canSpeedUp;
        put("path", dialog.getPath());
        put("slot_id", "page");
        put("status", !canSpeedUp ? "不可加速" : "可加速");
        put("close_type", "关闭按钮");
        put("action", "300");
    }
}
