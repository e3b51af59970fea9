/*
 * Finishes the bubble reward loading progress in two stages. When the animator it listens to ends
 * normally, it starts a second, five-second animator that runs from 90 to 100 and feeds each value
 * to the progress bar through BubbleAnimatorUpdateListener. A cancel sets a flag, so the end
 * callback that follows a cancel does not start the second stage.
 */
package app.step.reward;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

import com.beltevio.module_step.widget.BubbleRewardDialogActivity;

public class BubbleAnimationEndListener extends AnimatorListenerAdapter {

    public final BubbleRewardDialogActivity activity;
    /**
     * Set by onAnimationCancel and never cleared, so once a cancel has happened this listener
     * never starts the 90-to-100 stage.
     */
    private boolean cancelled;

    public BubbleAnimationEndListener(BubbleRewardDialogActivity activity) {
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
        // Continue with a slower animation for the last part of the progress.
        BubbleRewardDialogActivity.setLoadingAnimator(activity, ValueAnimator.ofInt(90, 100).setDuration(5 * 1000));
        // The new animator is stored on the activity before listeners are added and started, so
        // anything that later reaches it through the activity gets this same instance.
        BubbleRewardDialogActivity.getLoadingAnimator(activity).addUpdateListener(new BubbleAnimatorUpdateListener(this));
        BubbleRewardDialogActivity.getLoadingAnimator(activity).start();
    }

}
