/*
 * Animation end callback for the scratch card screen. It asks the activity to handle the card
 * result only when the scratch count is exactly 1; any other count does nothing.
 */
package app.welfare.cards;

import android.view.animation.Animation;

import com.beltevio.module_welfare.ui.ScratchCardActivity2;

import e.b.a.a.c.a_2;

public class ScratchFlipAnimListener extends a_2 {
    public final ScratchCardActivity2 activity;

    public ScratchFlipAnimListener(ScratchCardActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (ScratchCardActivity2.getScratchCount(activity) == 1) {
            ScratchCardActivity2.invokeHandleCardResult(activity);
        }
    }
}
