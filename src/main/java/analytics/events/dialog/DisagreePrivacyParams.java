/*
 * Builds the Authorize/private analytics map for the disagree dialog; its entries match
 * AgreementPrivacyParams, and only the stored dialog type differs.
 */
package analytics.events.dialog;

import com.ralrobex.module_main.ui.widget.DisagreeDialog;

import java.util.HashMap;

public class DisagreePrivacyParams extends HashMap<String, String> {
    public final DisagreeDialog dialog;

    public DisagreePrivacyParams(DisagreeDialog dialog) {
        this.dialog = dialog;

        put("path", "Authorize");
        put("slot_id", "private");
    }
}
