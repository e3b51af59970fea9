/*
 * Feeds the float-buoy progress bar during the 90-to-100 follow-on animation that
 * FloatBuoyProgressAnimListener starts. It reaches the activity through that listener and writes
 * each integer frame as the progress value.
 */
package app.step.reward;

import android.animation.ValueAnimator;

import com.beltevio.module_step.widget.FloatBuoyRewardDialogActivity;

public class FloatBuoyCountdownUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final FloatBuoyProgressAnimListener progressAnimListener;

    public FloatBuoyCountdownUpdater(FloatBuoyProgressAnimListener progressAnimListener) {
        this.progressAnimListener = progressAnimListener;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int progress = (int) animation.getAnimatedValue();
        FloatBuoyRewardDialogActivity.getProgressBar(progressAnimListener.activity).setProgress(progress);
    }
}
