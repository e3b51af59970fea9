/*
 * Animation-end hook for the third scratch-card screen. It settles the card only when the
 * activity's scratch count is exactly 1; any other count makes it do nothing.
 */
package app.welfare.cards;

import android.view.animation.Animation;

import com.beltevio.module_welfare.ui.ScratchCardActivity3;

import e.b.a.a.c.a_2;

public class ScratchCardActivity3AnimationEndListener extends a_2 {
    public final ScratchCardActivity3 activity;

    public ScratchCardActivity3AnimationEndListener(ScratchCardActivity3 activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (ScratchCardActivity3.getScratchCount(activity) == 1) {
            ScratchCardActivity3.settleCardFrom(activity);
        }
    }
}
