/*
 * Builds the analytics map for the sign dialog's high sign button, with the activity path, slot
 * high_sign and the two sign counts read from the daily sign data.
 */
package analytics.events.dialog;

import com.ralrobex.module_main.ui.widget.SignedDialog4Activity;

import java.util.HashMap;

/**
 * A class to track click high sign button of sign dialog
 */
public class SignDialog4HighSignParams extends HashMap<String, String> {
    public final SignedDialog4Activity activity;

    public SignDialog4HighSignParams(SignedDialog4Activity activity) {
        this.activity = activity;

        put("path", activity.getPath());
        put("slot_id", "high_sign");
        // Each count is read through a fresh getDailySign call and made into text with
        // String.valueOf, so that call must not return null.
        put("signed_day", String.valueOf(SignedDialog4Activity.getDailySign(activity).hasSignNum));
        put("today_signed", String.valueOf(SignedDialog4Activity.getDailySign(activity).signNum));
    }
}
