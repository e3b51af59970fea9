/*
 * Once the first splash loading animation ends without a cancel, starts a 5-second 90-to-100
 * animator. It stores that animator as the activity's loading animator and drives the bar through
 * SplashCountListener.
 */
package analytics.events;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

import com.ralrobex.module_main.ui.SplashActivity;

public class SplashCountAnimListener extends AnimatorListenerAdapter {

    public final SplashActivity activity;
    public boolean cancelled;

    public SplashCountAnimListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        if (cancelled) {
            return;
        }
        // continue slowly from 90 to 100 while waiting
        SplashActivity.setLoadingAnimator(activity, ValueAnimator.ofInt(90, 100).setDuration(5000));
        SplashActivity.getLoadingAnimator(activity).addUpdateListener(new SplashCountListener(this));
        SplashActivity.getLoadingAnimator(activity).start();
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        super.onAnimationCancel(animator);
        // Android calls onAnimationEnd even after a cancel; the early return there depends on this
        // flag to keep a cancelled stage from chaining.
        cancelled = true;
    }
}
