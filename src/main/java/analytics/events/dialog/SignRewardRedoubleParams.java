/*
 * Builds the analytics map for the double button of the redouble reward dialog, with slot double,
 * the sign counts and the money, and no action entry.
 */
package analytics.events.dialog;

import com.ralrobex.module_main.ui.widget.SignedRewardRedoubleDialogActivity;

import java.util.HashMap;

/**
 * A class to track click double button of reward dialog redouble
 */
public class SignRewardRedoubleParams extends HashMap<String, String> {
    public final SignedRewardRedoubleDialogActivity activity;

    public SignRewardRedoubleParams(SignedRewardRedoubleDialogActivity activity) {
        this.activity = activity;

        put("path", activity.getPath());
        put("slot_id", "double");
        // The counts go through String.valueOf, while money below is already a string; each line
        // reads getSignAward again.
        put("signed_day", String.valueOf(SignedRewardRedoubleDialogActivity.getSignAward(activity).hasSignNum));
        put("today_signed", String.valueOf(SignedRewardRedoubleDialogActivity.getSignAward(activity).signNum));
        put("money", SignedRewardRedoubleDialogActivity.getSignAward(activity).getAward);
    }
}
