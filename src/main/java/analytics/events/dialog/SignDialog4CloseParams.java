/*
 * Builds the analytics map for the sign dialog's close button, combining the activity's own path
 * with the sign counts from its daily sign data.
 */
package analytics.events.dialog;

import com.ralrobex.module_main.ui.widget.SignedDialog4Activity;

import java.util.HashMap;

/**
 * A class to track click close button of sign dialog
 */
public class SignDialog4CloseParams extends HashMap<String, String> {
    public final SignedDialog4Activity activity;

    public SignDialog4CloseParams(SignedDialog4Activity activity) {
        this.activity = activity;

        put("path", activity.getPath());
        put("slot_id", "close");
        // getDailySign is called again for each entry and is dereferenced, so it must return a
        // non-null object here; String.valueOf turns both counts into text.
        put("signed_day", String.valueOf(SignedDialog4Activity.getDailySign(activity).hasSignNum));
        put("today_signed", String.valueOf(SignedDialog4Activity.getDailySign(activity).signNum));
    }
}
