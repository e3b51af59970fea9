/*
 * Animator listener that calls the all-cards guide dialog's onAnimationFinished when an animation
 * ends. Other animator events keep the adapter's empty defaults.
 */
package app.welfare.scratch.popup;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.beltevio.module_welfare.ui.widget.GuideScratchAllCardsDialog;

public class GuideScratchAllCardsAnimationListener extends AnimatorListenerAdapter {
    public final GuideScratchAllCardsDialog dialog;

    public GuideScratchAllCardsAnimationListener(GuideScratchAllCardsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        GuideScratchAllCardsDialog.onAnimationFinished(dialog);
    }
}
