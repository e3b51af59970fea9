/*
 * Animator listener that hands control to the third guide screen's win animation once the animator
 * it is attached to finishes.
 */
package app.welfare.cards;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.beltevio.module_welfare.ui.GuideScratchCardActivity3;

public class GuideScratchEndAnimator3 extends AnimatorListenerAdapter {
    public final GuideScratchCardActivity3 activity;

    public GuideScratchEndAnimator3(GuideScratchCardActivity3 activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // Also reached on cancel, since Animator calls onAnimationEnd after onAnimationCancel.
        GuideScratchCardActivity3.callStartWinAnimation(activity);
    }
}
