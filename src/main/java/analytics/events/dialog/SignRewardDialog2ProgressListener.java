/*
 * Copies each animated integer value onto reward dialog 2's progress bar, keeping the bar in step
 * with the int animator it is attached to.
 */
package analytics.events.dialog;

import android.animation.ValueAnimator;

import com.ralrobex.module_main.ui.widget.SignedRewardDialogActivity2;

/**
 * A class to listen animation of reward dialog 2 progress bar
 */
public class SignRewardDialog2ProgressListener implements ValueAnimator.AnimatorUpdateListener {
    public final SignedRewardDialogActivity2 activity;

    public SignRewardDialog2ProgressListener(SignedRewardDialogActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast needs an Integer value, so this listener only suits animators created with
        // ofInt.
        int val = (Integer) (animation.getAnimatedValue());

        SignedRewardDialogActivity2.getProgressBar(activity).setProgress(val);
    }
}
