/*
 * Moves the sign dialog's progress bar along with the 90 to 100 animator started by
 * SignDialog4CountdownListener, reaching the activity through its owner listener.
 */
package analytics.events.dialog;

import android.animation.ValueAnimator;

import com.ralrobex.module_main.ui.widget.SignedDialog4Activity;

/**
 * Updates the sign dialog progress bar during the final progress animation
 */
public class SignDialog4CountdownUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final SignDialog4CountdownListener owner;

    public SignDialog4CountdownUpdater(SignDialog4CountdownListener owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator comes from ValueAnimator.ofInt, so the value is an Integer; a float
        // animator would make this cast throw ClassCastException.
        int val = (Integer) animation.getAnimatedValue();
        SignedDialog4Activity.getProgressBar(owner.activity).setProgress(val);
    }
}
