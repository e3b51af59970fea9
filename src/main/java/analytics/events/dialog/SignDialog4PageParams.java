/*
 * Builds the page analytics map for the sign dialog with action 100, holding the activity path and
 * the signed_day and today_signed counts.
 */
package analytics.events.dialog;

import com.ralrobex.module_main.ui.widget.SignedDialog4Activity;

import java.util.HashMap;

/**
 * Page params of the sign dialog with action 100
 */
public class SignDialog4PageParams extends HashMap<String, String> {
    public final SignedDialog4Activity activity;

    public SignDialog4PageParams(SignedDialog4Activity activity) {
        this.activity = activity;

        put("path", activity.getPath());
        put("slot_id", "page");
        put("signed_day", String.valueOf(SignedDialog4Activity.getDailySign(activity).hasSignNum));
        put("today_signed", String.valueOf(SignedDialog4Activity.getDailySign(activity).signNum));
        // The action is stored as the text "100", not as a number, because the map holds only
        // strings.
        put("action", "100");
    }
}
