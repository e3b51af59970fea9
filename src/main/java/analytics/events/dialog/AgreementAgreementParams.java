/*
 * Builds an analytics map for the agreement link of the privacy consent dialog, with path
 * Authorize and slot agreement; as a plain HashMap it can still take more entries.
 */
package analytics.events.dialog;

import com.ralrobex.module_main.ui.widget.AgreementPrivacyDialog;

import java.util.HashMap;

/**
 * Tracking agreement event of privacy compact dialog
 */
public class AgreementAgreementParams extends HashMap<String, String> {
    public final AgreementPrivacyDialog dialog;

    public AgreementAgreementParams(AgreementPrivacyDialog dialog) {
        this.dialog = dialog;

        put("path", "Authorize");
        put("slot_id", "agreement");
    }
}
