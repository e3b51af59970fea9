/*
 * Builds the page analytics map for the redoubled reward dialog with action 300 and a fixed
 * close_type label, plus the path, sign counts and money.
 */
package analytics.events.dialog;

import com.ralrobex.module_main.ui.widget.SignedRewardRedoubledDialogActivity;

import java.util.HashMap;

/**
 * Page params of reward dialog redoubled with the close button close type
 */
public class SignRewardRedoubledClosePageParams extends HashMap<String, String> {
    public final SignedRewardRedoubledDialogActivity activity;

    public SignRewardRedoubledClosePageParams(SignedRewardRedoubledDialogActivity activity) {
        this.activity = activity;

        put("path", activity.getPath());
        put("slot_id", "page");
        put("signed_day", String.valueOf(SignedRewardRedoubledDialogActivity.getSignAward(activity).hasSignNum));
        put("today_signed", String.valueOf(SignedRewardRedoubledDialogActivity.getSignAward(activity).signNum));
        put("money", SignedRewardRedoubledDialogActivity.getSignAward(activity).getAward);
        // This close_type literal is the only entry that differs from
        // SignRewardRedoubledCloseParams.
        put("close_type", "关闭按钮");
        put("action", "300");
    }
}
