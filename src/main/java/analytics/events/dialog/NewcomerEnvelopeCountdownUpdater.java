/*
 * Copies each animated int into the red envelope progress bar. It reaches the activity through the
 * countdown listener that created it.
 */
package analytics.events.dialog;

import android.animation.ValueAnimator;

public class NewcomerEnvelopeCountdownUpdater implements ValueAnimator.AnimatorUpdateListener {

    public final NewcomerEnvelopeCountdownListener host;

    public NewcomerEnvelopeCountdownUpdater(NewcomerEnvelopeCountdownListener host) {
        this.host = host;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast needs an int animator, such as ValueAnimator.ofInt(90, 100).
        final int percent = (int) animation.getAnimatedValue();
        host.activity.getProgressBar().setProgress(percent);
    }
}
