/*
 * Chains the float-buoy loading progress. When the first progress animation ends normally, it
 * creates a 90-to-100 animator lasting 5000 ms and stores it as the activity's loading animator.
 * It then attaches FloatBuoyCountdownUpdater and starts it.
 */
package app.step.reward;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

import com.beltevio.module_step.widget.FloatBuoyRewardDialogActivity;

public class FloatBuoyProgressAnimListener extends AnimatorListenerAdapter {
    public final FloatBuoyRewardDialogActivity activity;
    /**
     * Set by onAnimationCancel. Android calls onAnimationEnd right after a cancel, and without
     * this flag a cancelled animation would still start the follow-on one.
     */
    public boolean cancelled;

    public FloatBuoyProgressAnimListener(FloatBuoyRewardDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        if (cancelled){
            return;
        }
        FloatBuoyRewardDialogActivity.setLoadingAnimator(activity, ValueAnimator.ofInt(90, 100).setDuration(5000));
        FloatBuoyRewardDialogActivity.getLoadingAnimator(activity).addUpdateListener(new FloatBuoyCountdownUpdater(this));
        FloatBuoyRewardDialogActivity.getLoadingAnimator(activity).start();
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        super.onAnimationCancel(animation);
        cancelled = true;
    }
}
