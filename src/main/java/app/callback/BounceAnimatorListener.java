package app.callback;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.weltetro.module_turntable.widget.AwardBoxStepDialog0;

/**
 * Repeats the hand's bounce while the box dialog is shown.
 */
public class BounceAnimatorListener extends AnimatorListenerAdapter {
    public final AwardBoxStepDialog0 dialog;

    public BounceAnimatorListener(AwardBoxStepDialog0 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (dialog.isAdded()) {
            dialog.playBounce(dialog.handView);
        }
    }
}
