/*
 * Builds the page analytics map for the redouble reward dialog with action 300. Its entries are
 * the same as SignRewardRedoubleClosePageParams except for the action value.
 */
package analytics.events.dialog;

import com.ralrobex.module_main.ui.widget.SignedRewardRedoubleDialogActivity;

import java.util.HashMap;

/**
 * Page params of reward dialog redouble with action 300
 */
public class SignRewardRedoublePageParams extends HashMap<String, String> {
    public final SignedRewardRedoubleDialogActivity activity;

    public SignRewardRedoublePageParams(SignedRewardRedoubleDialogActivity activity) {
        this.activity = activity;

        put("path", activity.getPath());
        put("slot_id", "page");
        put("signed_day", String.valueOf(SignedRewardRedoubleDialogActivity.getSignAward(activity).hasSignNum));
        put("today_signed", String.valueOf(SignedRewardRedoubleDialogActivity.getSignAward(activity).signNum));
        // The money value is the getAward string as it is, so it is not formatted the way the
        // counts are.
        put("money", SignedRewardRedoubleDialogActivity.getSignAward(activity).getAward);
        put("action", "300");
    }
}
