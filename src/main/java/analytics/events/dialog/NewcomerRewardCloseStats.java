/*
 * Event map with fixed values: path "redbag_success" and slot "close_button". The activity is kept
 * but adds nothing to the entries.
 */
package analytics.events.dialog;

import com.ralrobex.module_main.ui.widget.NewcomerRewardDialogActivity2;

import java.util.HashMap;

public class NewcomerRewardCloseStats extends HashMap<String, String> {

    public final NewcomerRewardDialogActivity2 activity;

    public NewcomerRewardCloseStats(NewcomerRewardDialogActivity2 activity) {
        this.activity = activity;
        put("path", "redbag_success");
        put("slot_id", "close_button");
    }
}
