/*
 * Holds the stay dialog's path and a fixed slot of "page" as a string map, filled in the
 * constructor. The activity passed in must be non-null.
 */
package analytics.events.dialog;

import com.ralrobex.module_main.ui.widget.MainToStayDialogActivity;

import java.util.HashMap;

public class MainStayExposureStats extends HashMap<String, String> {

    public final MainToStayDialogActivity activity;

    public MainStayExposureStats(MainToStayDialogActivity activity) {
        this.activity = activity;
        put("path", activity.getPath());
        put("slot_id", "page");
    }
}
