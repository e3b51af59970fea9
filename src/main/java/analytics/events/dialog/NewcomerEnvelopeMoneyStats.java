/*
 * Event map for the red envelope page with the activity's path, slot "page" and the bag's money as
 * text. Unlike the page stats map, it has no action entry.
 */
package analytics.events.dialog;

import com.ralrobex.module_main.ui.widget.NewcomerRedEnvelopeDialogActivity2;

import java.util.HashMap;

public class NewcomerEnvelopeMoneyStats extends HashMap<String, String> {

    public final NewcomerRedEnvelopeDialogActivity2 activity;

    public NewcomerEnvelopeMoneyStats(NewcomerRedEnvelopeDialogActivity2 activity) {
        this.activity = activity;
        put("path", activity.getPath());
        put("slot_id", "page");
        put("money", String.valueOf(activity.getNoviceRedBag().money));
    }
}
