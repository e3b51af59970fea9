/*
 * Event map with fixed values only: path "redbag", slot "main" and action "100". The activity is
 * stored, but none of its data goes into the map.
 */
package analytics.events.dialog;

import com.ralrobex.module_main.ui.widget.NewcomerRedEnvelopeDialogActivity2;

import java.util.HashMap;

public class NewcomerEnvelopeMainStats extends HashMap<String, String> {

    public final NewcomerRedEnvelopeDialogActivity2 activity;

    public NewcomerEnvelopeMainStats(NewcomerRedEnvelopeDialogActivity2 activity) {
        this.activity = activity;
        put("path", "redbag");
        put("slot_id", "main");
        put("action", "100");
    }
}
