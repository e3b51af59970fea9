/*
 * Builds the Authorize/agree analytics map for the disagree dialog; its entries match
 * AgreementAgreeParams, and only the stored dialog type differs.
 */
package analytics.events.dialog;

import com.ralrobex.module_main.ui.widget.DisagreeDialog;

import java.util.HashMap;

public class DisagreeAgreeParams extends HashMap<String, String> {
    public final DisagreeDialog dialog;

    public DisagreeAgreeParams(DisagreeDialog dialog) {
        this.dialog = dialog;

        put("path", "Authorize");
        put("slot_id", "agree");
    }
}
