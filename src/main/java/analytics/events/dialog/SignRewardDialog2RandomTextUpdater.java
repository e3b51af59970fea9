/*
 * Fills reward dialog 2's reward text with a new random four-digit number on every animation
 * frame, using one Random instance per updater.
 */
package analytics.events.dialog;

import android.animation.ValueAnimator;

import com.ralrobex.module_main.ui.widget.SignedRewardDialogActivity2;

import java.util.Random;

/**
 * A class to update random text of reward dialog 2
 */
public class SignRewardDialog2RandomTextUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final SignedRewardDialogActivity2 activity;
    public final Random random;

    public SignRewardDialog2RandomTextUpdater(SignedRewardDialogActivity2 activity) {
        this.activity = activity;
        this.random = new Random();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // nextInt(8999) gives 0 to 8998, so adding 1000 gives a value from 1000 to 9998. For
        // example, 0 shows 1000 and 8998 shows 9998.
        SignedRewardDialogActivity2.getRewardText(activity).setText(String.valueOf(random.nextInt(8999) + 1000));
    }
}
