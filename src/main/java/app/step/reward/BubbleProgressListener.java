/*
 * Writes each integer value of an animator into the bubble reward activity's progress bar. Unlike
 * BubbleAnimatorUpdateListener, it holds the activity directly rather than reaching it through
 * BubbleAnimationEndListener.
 */
package app.step.reward;

import android.animation.ValueAnimator;

import com.beltevio.module_step.widget.BubbleRewardDialogActivity;

public class BubbleProgressListener implements ValueAnimator.AnimatorUpdateListener {

    private final BubbleRewardDialogActivity activity;

    public BubbleProgressListener(BubbleRewardDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast to int needs an animator created with ofInt; float values would throw
        // ClassCastException.
        int value = (int) animation.getAnimatedValue();
        BubbleRewardDialogActivity.getProgressBar(activity).setProgress(value);
    }

}
