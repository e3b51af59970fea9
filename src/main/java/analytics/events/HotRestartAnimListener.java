/*
 * Chains a second, slow progress stage after the first hot-restart loading animation ends
 * normally. It builds a 5-second ValueAnimator from 90 to 100, stores it as the activity's loading
 * animator and drives the bar through HotRestartCountListener.
 */
package analytics.events;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

import com.ralrobex.module_main.ui.HotRestartSplashActivity;

public class HotRestartAnimListener extends AnimatorListenerAdapter {

    public final HotRestartSplashActivity activity;
    public boolean cancelled;

    public HotRestartAnimListener(HotRestartSplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        super.onAnimationCancel(animation);
        // Android still calls onAnimationEnd after a cancel, so this flag is what stops a
        // cancelled first stage from starting the slow one.
        cancelled = true;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        if (cancelled) {
            return;
        }
        // continue slowly from 90 to 100 while waiting
        HotRestartSplashActivity.setLoadingAnimator(activity, ValueAnimator.ofInt(90, 100).setDuration(5000));
        HotRestartSplashActivity.getLoadingAnimator(activity).addUpdateListener(new HotRestartCountListener(this));
        HotRestartSplashActivity.getLoadingAnimator(activity).start();
    }
}
