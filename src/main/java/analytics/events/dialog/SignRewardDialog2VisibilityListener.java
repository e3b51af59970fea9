package analytics.events.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.ralrobex.module_main.ui.widget.SignedRewardDialogActivity2;

/**
 * Shows the confirm text and close image and hides the progress layout of reward dialog 2 when the animation ends
 */
public class SignRewardDialog2VisibilityListener extends AnimatorListenerAdapter {
    public final SignedRewardDialogActivity2 activity;

    public SignRewardDialog2VisibilityListener(SignedRewardDialogActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation, boolean isReverse) {
        super.onAnimationEnd(animation, isReverse);

        // Android also calls onAnimationEnd after a cancel, so these views switch even when the
        // animation is cancelled.
        SignedRewardDialogActivity2.getConfirmText(activity).setVisibility(View.VISIBLE);
        SignedRewardDialogActivity2.getCloseImage(activity).setVisibility(View.VISIBLE);
        SignedRewardDialogActivity2.getProgressLayout(activity).setVisibility(View.GONE);
    }
}
