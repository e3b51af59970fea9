/*
 * Holds the same two entries as the exposure map: the path from the stay dialog and the slot
 * "page". It is a separate type with identical contents.
 */
package analytics.events.dialog;

import com.ralrobex.module_main.ui.widget.MainToStayDialogActivity;

import java.util.HashMap;

public class MainStayPageStats extends HashMap<String, String> {

    public final MainToStayDialogActivity activity;

    public MainStayPageStats(MainToStayDialogActivity activity) {
        this.activity = activity;
        put("path", activity.getPath());
        put("slot_id", "page");
    }
}
