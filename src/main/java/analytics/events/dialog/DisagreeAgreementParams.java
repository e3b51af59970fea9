/*
 * Builds the Authorize/agreement analytics map for the disagree dialog; its entries match
 * AgreementAgreementParams, and only the stored dialog type differs.
 */
package analytics.events.dialog;

import com.ralrobex.module_main.ui.widget.DisagreeDialog;

import java.util.HashMap;

public class DisagreeAgreementParams extends HashMap<String, String> {
    public final DisagreeDialog dialog;

    public DisagreeAgreementParams(DisagreeDialog dialog) {
        this.dialog = dialog;

        put("path", "Authorize");
        put("slot_id", "agreement");
    }
}
