/*
 * Builds the page analytics map for reward dialog 2 with action 300, adding the award money and a
 * fixed close_type label to the path and sign counts.
 */
package analytics.events.dialog;

import com.ralrobex.module_main.ui.widget.SignedRewardDialogActivity2;

import java.util.HashMap;

/**
 * Page params of reward dialog 2 with the rectangle button close type and action 300
 */
public class SignRewardDialog2PageParams extends HashMap<String, String> {
    public final SignedRewardDialogActivity2 activity;

    public SignRewardDialog2PageParams(SignedRewardDialogActivity2 activity) {
        this.activity = activity;

        put("path", activity.getPath());
        put("slot_id", "page");
        put("signed_day", String.valueOf(SignedRewardDialogActivity2.getSignAward(activity).hasSignNum));
        // All three award fields come from getSignAward, which is called once per entry and must
        // not return null.
        put("today_signed", String.valueOf(SignedRewardDialogActivity2.getSignAward(activity).signNum));
        // getAward is already a String, so it goes in unconverted, and a null award is stored as a
        // null value.
        put("money", SignedRewardDialogActivity2.getSignAward(activity).getAward);
        // The close_type text is written as Unicode escapes and is stored exactly as given.
        put("close_type", "\u77e9\u5f62\u6309\u94ae");
        put("action", "300");
    }
}
