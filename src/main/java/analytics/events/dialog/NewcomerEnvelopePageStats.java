/*
 * Red envelope page event map holding the path, slot "page", money as text and action "100". The
 * constructor reads these from the activity, so the red bag must be non-null.
 */
package analytics.events.dialog;

import com.ralrobex.module_main.ui.widget.NewcomerRedEnvelopeDialogActivity2;

import java.util.HashMap;

public class NewcomerEnvelopePageStats extends HashMap<String, String> {

    public final NewcomerRedEnvelopeDialogActivity2 activity;

    public NewcomerEnvelopePageStats(NewcomerRedEnvelopeDialogActivity2 activity) {
        this.activity = activity;
        put("path", activity.getPath());
        put("slot_id", "page");
        put("money", String.valueOf(activity.getNoviceRedBag().money));
        put("action", "100");
    }
}
