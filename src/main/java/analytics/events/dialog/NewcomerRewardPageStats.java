/*
 * Reward dialog page event map holding the activity's path, slot "page" and action "300", filled
 * in the constructor from a non-null activity.
 */
package analytics.events.dialog;

import com.ralrobex.module_main.ui.widget.NewcomerRewardDialogActivity2;

import java.util.HashMap;

public class NewcomerRewardPageStats extends HashMap<String, String> {

    public final NewcomerRewardDialogActivity2 activity;

    public NewcomerRewardPageStats(NewcomerRewardDialogActivity2 activity) {
        this.activity = activity;
        put("path", activity.getPath());
        put("slot_id", "page");
        put("action", "300");
    }
}
