/*
 * Builds the Authorize/exit analytics map for the disagree dialog, with both entries set once in
 * the constructor.
 */
package analytics.events.dialog;

import com.ralrobex.module_main.ui.widget.DisagreeDialog;

import java.util.HashMap;

public class DisagreeExitParams extends HashMap<String, String> {
    public final DisagreeDialog dialog;

    public DisagreeExitParams(DisagreeDialog dialog) {
        this.dialog = dialog;

        put("path", "Authorize");
        put("slot_id", "exit");
    }
}
