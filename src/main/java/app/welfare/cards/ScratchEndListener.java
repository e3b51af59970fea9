/*
 * Animator listener that, once an animation ends, runs the base adapter's handler and then calls
 * ScratchCardActivity3.playAnimationFrom for the stored activity.
 */
package app.welfare.cards;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.beltevio.module_welfare.ui.ScratchCardActivity3;

/**
 * 动画结束后通知 {@link ScratchCardActivity3}
 */
public class ScratchEndListener extends AnimatorListenerAdapter {
    public final ScratchCardActivity3 activity;

    public ScratchEndListener(ScratchCardActivity3 scratchCardActivity3) {
        this.activity = scratchCardActivity3;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        ScratchCardActivity3.playAnimationFrom(activity);
    }
}
