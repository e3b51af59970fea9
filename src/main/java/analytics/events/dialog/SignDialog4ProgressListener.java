/*
 * Copies each animated integer value onto the sign dialog's progress bar, so the bar follows
 * whatever int animator this listener is attached to.
 */
package analytics.events.dialog;

import android.animation.ValueAnimator;

import com.ralrobex.module_main.ui.widget.SignedDialog4Activity;

/**
 * A class to listen animation of sign dialog progress bar
 */
public class SignDialog4ProgressListener implements ValueAnimator.AnimatorUpdateListener {
    public final SignedDialog4Activity activity;

    public SignDialog4ProgressListener(SignedDialog4Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast requires an int animator such as one from ValueAnimator.ofInt; any other value
        // type throws ClassCastException.
        int val = (Integer) (animation.getAnimatedValue());

        SignedDialog4Activity.getProgressBar(activity).setProgress(val);
    }
}
