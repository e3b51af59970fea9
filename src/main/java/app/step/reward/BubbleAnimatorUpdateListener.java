/*
 * Copies each integer value of the second-stage loading animator (90 to 100) into the activity's
 * progress bar. It reaches the activity through the public field of the BubbleAnimationEndListener
 * that created it.
 */
package app.step.reward;

import android.animation.ValueAnimator;

import com.beltevio.module_step.widget.BubbleRewardDialogActivity;

public class BubbleAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    private final BubbleAnimationEndListener listener;

    public BubbleAnimatorUpdateListener(BubbleAnimationEndListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast to int works because the animator is built with ValueAnimator.ofInt; an
        // animator producing floats would throw ClassCastException here.
        int value = (int) animation.getAnimatedValue();
        BubbleRewardDialogActivity.getProgressBar(listener.activity).setProgress(value);
    }

}
