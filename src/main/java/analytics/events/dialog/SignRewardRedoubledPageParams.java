/*
 * Builds the page analytics map for the redoubled reward dialog with action 100, holding the path,
 * both sign counts and the award money, and no close_type entry.
 */
package analytics.events.dialog;

import com.ralrobex.module_main.ui.widget.SignedRewardRedoubledDialogActivity;

import java.util.HashMap;

/**
 * Page params of reward dialog redoubled with action 100
 */
public class SignRewardRedoubledPageParams extends HashMap<String, String> {
    public final SignedRewardRedoubledDialogActivity activity;

    public SignRewardRedoubledPageParams(SignedRewardRedoubledDialogActivity activity) {
        this.activity = activity;

        put("path", activity.getPath());
        put("slot_id", "page");
        put("signed_day", String.valueOf(SignedRewardRedoubledDialogActivity.getSignAward(activity).hasSignNum));
        put("today_signed", String.valueOf(SignedRewardRedoubledDialogActivity.getSignAward(activity).signNum));
        // getAward goes in unconverted, so it must already be the text to report, and getSignAward
        // must not be null.
        put("money", SignedRewardRedoubledDialogActivity.getSignAward(activity).getAward);
        put("action", "100");
    }
}
