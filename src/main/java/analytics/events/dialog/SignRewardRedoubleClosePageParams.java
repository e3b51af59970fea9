/*
 * Builds the page analytics map for the redouble reward dialog with action 100, holding the path,
 * both sign counts and the award money.
 */
package analytics.events.dialog;

import com.ralrobex.module_main.ui.widget.SignedRewardRedoubleDialogActivity;

import java.util.HashMap;

/**
 * Page params of reward dialog redouble with action 100
 */
public class SignRewardRedoubleClosePageParams extends HashMap<String, String> {
    public final SignedRewardRedoubleDialogActivity activity;

    public SignRewardRedoubleClosePageParams(SignedRewardRedoubleDialogActivity activity) {
        this.activity = activity;

        put("path", activity.getPath());
        put("slot_id", "page");
        // getSignAward is called for each entry and dereferenced, so it must return a non-null
        // object when this map is built.
        put("signed_day", String.valueOf(SignedRewardRedoubleDialogActivity.getSignAward(activity).hasSignNum));
        put("today_signed", String.valueOf(SignedRewardRedoubleDialogActivity.getSignAward(activity).signNum));
        put("money", SignedRewardRedoubleDialogActivity.getSignAward(activity).getAward);
        put("action", "100");
    }
}
