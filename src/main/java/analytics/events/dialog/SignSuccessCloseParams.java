package analytics.events.dialog;

import com.ralrobex.module_main.ui.widget.SignedRewardDialogActivity2;

import java.util.HashMap;

/**
 * A class to track click close button of sign success dialog
 */
public class SignSuccessCloseParams extends HashMap<String, String> {
    public final SignedRewardDialogActivity2 activity;

    public SignSuccessCloseParams(SignedRewardDialogActivity2 activity) {
        // This uses a fixed path instead of the activity's getPath, unlike the other sign dialog
        // events.
        this.activity = activity;

        put("path", "sign_success");
        put("slot_id", "close_button");
    }
}
