/*
 * Builds an analytics map for the think-again action of the privacy consent dialog, with path
 * Authorize and slot think_again, filled once in the constructor.
 */
package analytics.events.dialog;

import com.ralrobex.module_main.ui.widget.AgreementPrivacyDialog;

import java.util.HashMap;

/**
 * Tracking think again event of privacy compact dialog
 */
public class AgreementThinkAgainParams extends HashMap<String, String> {
    public final AgreementPrivacyDialog dialog;

    public AgreementThinkAgainParams(AgreementPrivacyDialog dialog) {
        this.dialog = dialog;

        put("path", "Authorize");
        put("slot_id", "think_again");
    }
}
