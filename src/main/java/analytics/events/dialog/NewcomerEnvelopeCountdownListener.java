/*
 * Watches the first progress animation of the red envelope dialog. When that animation ends
 * without a cancel, it stores and starts a second, five-second animator from 90 to 100, whose
 * frames NewcomerEnvelopeCountdownUpdater writes into the progress bar.
 */
package analytics.events.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

import com.ralrobex.module_main.ui.widget.NewcomerRedEnvelopeDialogActivity2;

public class NewcomerEnvelopeCountdownListener extends AnimatorListenerAdapter {

    public final NewcomerRedEnvelopeDialogActivity2 activity;
    /**
     * Separates a cancelled run from a finished one. Android calls onAnimationEnd after
     * onAnimationCancel as well, so the end callback alone cannot tell the two apart.
     */
    public boolean cancelled;

    public NewcomerEnvelopeCountdownListener(NewcomerRedEnvelopeDialogActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        super.onAnimationCancel(animation);
        cancelled = true;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        if (cancelled) {
            return;
        }
        // Unless cancelled, continue the bar slowly from 90 to 100.
        activity.setProgressAnimator(ValueAnimator.ofInt(90, 100).setDuration(5000));
        // The updater is handed this listener and reaches the activity through its public field.
        activity.getProgressAnimator().addUpdateListener(new NewcomerEnvelopeCountdownUpdater(this));
        activity.getProgressAnimator().start();
    }
}
