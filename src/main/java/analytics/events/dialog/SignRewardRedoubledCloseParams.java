/*
 * Builds the page analytics map for the redoubled reward dialog with action 300, holding the same
 * keys as SignRewardRedoubledClosePageParams but a different close_type literal.
 */
package analytics.events.dialog;

import com.ralrobex.module_main.ui.widget.SignedRewardRedoubledDialogActivity;

import java.util.HashMap;

/**
 * Page params of reward dialog redoubled with the rectangle button close type
 */
public class SignRewardRedoubledCloseParams extends HashMap<String, String> {
    public final SignedRewardRedoubledDialogActivity activity;

    public SignRewardRedoubledCloseParams(SignedRewardRedoubledDialogActivity activity) {
        this.activity = activity;

        put("path", activity.getPath());
        put("slot_id", "page");
        put("signed_day", String.valueOf(SignedRewardRedoubledDialogActivity.getSignAward(activity).hasSignNum));
        put("today_signed", String.valueOf(SignedRewardRedoubledDialogActivity.getSignAward(activity).signNum));
        put("money", SignedRewardRedoubledDialogActivity.getSignAward(activity).getAward);
        // The close_type label is stored as written; changing it changes only this entry, and
        // every other entry stays the same.
        put("close_type", "矩形按钮");
        put("action", "300");
    }
}
