/*
 * Writes each frame of a progress animator to the float-buoy dialog's progress bar. The animator
 * must produce Integer values, since the cast fails on a float animator.
 */
package app.step.reward;

import android.animation.ValueAnimator;

import com.beltevio.module_step.widget.FloatBuoyRewardDialogActivity;

public class FloatBuoyProgressUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final FloatBuoyRewardDialogActivity activity;

    public FloatBuoyProgressUpdater(FloatBuoyRewardDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int progress = (int) animation.getAnimatedValue();
        FloatBuoyRewardDialogActivity.getProgressBar(activity).setProgress(progress);
    }
}
