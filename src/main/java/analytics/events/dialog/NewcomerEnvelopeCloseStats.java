/*
 * Event map for closing the red envelope dialog: the activity's path, slot "close" and the bag's
 * money as text, all set in the constructor.
 */
package analytics.events.dialog;

import com.ralrobex.module_main.ui.widget.NewcomerRedEnvelopeDialogActivity2;

import java.util.HashMap;

public class NewcomerEnvelopeCloseStats extends HashMap<String, String> {

    public final NewcomerRedEnvelopeDialogActivity2 activity;

    public NewcomerEnvelopeCloseStats(NewcomerRedEnvelopeDialogActivity2 activity) {
        this.activity = activity;
        put("path", activity.getPath());
        put("slot_id", "close");
        // getNoviceRedBag() must return non-null by the time this map is built.
        put("money", String.valueOf(activity.getNoviceRedBag().money));
    }
}
