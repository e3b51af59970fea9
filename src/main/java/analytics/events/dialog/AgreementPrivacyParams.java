/*
 * Builds an analytics map for the privacy link of the privacy consent dialog, with path Authorize
 * and slot private; as a plain HashMap it can still take more entries.
 */
package analytics.events.dialog;

import com.ralrobex.module_main.ui.widget.AgreementPrivacyDialog;

import java.util.HashMap;

/**
 * Tracking privacy event of privacy compact dialog
 */
public class AgreementPrivacyParams extends HashMap<String, String> {
    public final AgreementPrivacyDialog dialog;

    public AgreementPrivacyParams(AgreementPrivacyDialog dialog) {
        this.dialog = dialog;

        put("path", "Authorize");
        put("slot_id", "private");
    }
}
