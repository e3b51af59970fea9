/*
 * Chains a final progress stage onto the sign dialog. When the animation it listens to ends
 * without being cancelled, it builds an animator from 90 to 100, stores it in the activity,
 * attaches a SignDialog4CountdownUpdater and starts it.
 */
package analytics.events.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

import com.ralrobex.module_main.ui.widget.SignedDialog4Activity;

/**
 * Continues the sign dialog progress from 90 to 100 once the first animation ends, unless it was cancelled.
 */
public class SignDialog4CountdownListener extends AnimatorListenerAdapter {
    /**
     * Set on cancel and never cleared, so after one cancel this listener will never start the
     * final stage again.
     */
    public boolean cancelled;
    public final SignedDialog4Activity activity;

    public SignDialog4CountdownListener(SignedDialog4Activity activity) {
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
        // Android calls onAnimationEnd after onAnimationCancel as well, so without this check a
        // cancelled animation would still start the 90 to 100 stage.
        if (cancelled) {
            return;
        }

        // The duration is 5 * 1000 ms, which is five seconds. The animator is stored first so that
        // the two getter calls below return this same instance.
        SignedDialog4Activity.setProgressAnimator(activity, ValueAnimator.ofInt(90, 100).setDuration(5 * 1000));
        SignedDialog4Activity.getProgressAnimator(activity).addUpdateListener(new SignDialog4CountdownUpdater(SignDialog4CountdownListener.this));
        SignedDialog4Activity.getProgressAnimator(activity).start();
    }
}
