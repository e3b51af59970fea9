/*
 * Event map for the stay dialog with the activity's path and slot "quit"; that slot value is what
 * separates it from the page and exposure maps.
 */
package analytics.events.dialog;

import com.ralrobex.module_main.ui.widget.MainToStayDialogActivity;

import java.util.HashMap;

public class MainStayQuitStats extends HashMap<String, String> {

    public final MainToStayDialogActivity activity;

    public MainStayQuitStats(MainToStayDialogActivity activity) {
        this.activity = activity;
        put("path", activity.getPath());
        put("slot_id", "quit");
    }
}
