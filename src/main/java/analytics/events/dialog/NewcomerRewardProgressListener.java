/*
 * Copies each int frame of a ValueAnimator into the reward dialog's progress bar, so the bar
 * follows the animator's range and timing.
 */
package analytics.events.dialog;

import android.animation.ValueAnimator;

import com.ralrobex.module_main.ui.widget.NewcomerRewardDialogActivity2;

public class NewcomerRewardProgressListener implements ValueAnimator.AnimatorUpdateListener {

    public final NewcomerRewardDialogActivity2 activity;

    public NewcomerRewardProgressListener(NewcomerRewardDialogActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Requires an int animator; any other value type makes this cast fail.
        final int progress = (int) animation.getAnimatedValue();
        activity.getProgressBar().setProgress(progress);
    }
}
