/*
 * Builds an analytics map for the agree action of the privacy consent dialog, with path Authorize
 * and slot agree; as a plain HashMap it can still take more entries later.
 */
package analytics.events.dialog;

import com.ralrobex.module_main.ui.widget.AgreementPrivacyDialog;

import java.util.HashMap;

/**
 * Tracking agree consent event of privacy compact dialog
 */
public class AgreementAgreeParams extends HashMap<String, String> {
    public final AgreementPrivacyDialog dialog;

    public AgreementAgreeParams(AgreementPrivacyDialog dialog) {
        this.dialog = dialog;

        put("path", "Authorize");
        put("slot_id", "agree");
    }
}
