/*
 * Pushes each frame's int value from a ValueAnimator into the red envelope dialog's progress bar;
 * for example, a frame at 45 sets the progress to 45.
 */
package analytics.events.dialog;

import android.animation.ValueAnimator;

import com.ralrobex.module_main.ui.widget.NewcomerRedEnvelopeDialogActivity2;

public class NewcomerEnvelopeProgressListener implements ValueAnimator.AnimatorUpdateListener {

    public final NewcomerRedEnvelopeDialogActivity2 activity;

    public NewcomerEnvelopeProgressListener(NewcomerRedEnvelopeDialogActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Attaching this to a non-int animator makes the cast throw ClassCastException.
        final int progress = (int) animation.getAnimatedValue();
        activity.getProgressBar().setProgress(progress);
    }
}
