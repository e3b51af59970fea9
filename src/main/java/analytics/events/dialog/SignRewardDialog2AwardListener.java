/*
 * Writes the final award amount into reward dialog 2's reward text when the animation it listens
 * to ends.
 */
package analytics.events.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.ralrobex.module_main.ui.widget.SignedRewardDialogActivity2;

/**
 * A class to listen award animation of reward dialog 2
 */
public class SignRewardDialog2AwardListener extends AnimatorListenerAdapter {
    public final SignedRewardDialogActivity2 activity;

    public SignRewardDialog2AwardListener(SignedRewardDialogActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation, boolean isReverse) {
        super.onAnimationEnd(animation, isReverse);

        // getAward is a String, so String.valueOf leaves it unchanged, and a null award would show
        // as the text "null"; the isReverse flag is ignored.
        SignedRewardDialogActivity2.getRewardText(activity).setText(String.valueOf(SignedRewardDialogActivity2.getSignAward(activity).getAward));
    }
}
