/*
 * Chains the award dialog's hand animation: when the shake ends, it starts the bounce on the same
 * hand view.
 */
package app.callback;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.weltetro.module_turntable.widget.AwardBoxStepDialog0;

/**
 * When the hand's first shake ends, the hand goes on bouncing.
 */
public class ShakeAnimatorListener extends AnimatorListenerAdapter {
    public final AwardBoxStepDialog0 dialog;

    public ShakeAnimatorListener(AwardBoxStepDialog0 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Skips the bounce when the dialog is no longer added, so an animation ending after
        // dismissal does not touch its views.
        if (dialog.isAdded()) {
            dialog.playBounce(dialog.handView);
        }
    }
}
