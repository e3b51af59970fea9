/*
 * Builds the page analytics map for reward dialog 2 with action 100, holding the path, both sign
 * counts and the award money. It has no close_type entry.
 */
package analytics.events.dialog;

import com.ralrobex.module_main.ui.widget.SignedRewardDialogActivity2;

import java.util.HashMap;

/**
 * Page params of reward dialog 2 with action 100
 */
public class SignRewardDialog2Params extends HashMap<String, String> {
    public final SignedRewardDialogActivity2 activity;

    public SignRewardDialog2Params(SignedRewardDialogActivity2 activity) {
        this.activity = activity;

        put("path", activity.getPath());
        put("slot_id", "page");
        put("signed_day", String.valueOf(SignedRewardDialogActivity2.getSignAward(activity).hasSignNum));
        put("today_signed", String.valueOf(SignedRewardDialogActivity2.getSignAward(activity).signNum));
        // The money entry is the raw getAward string, while the two counts above are converted
        // with String.valueOf.
        put("money", SignedRewardDialogActivity2.getSignAward(activity).getAward);
        put("action", "100");
    }
}
