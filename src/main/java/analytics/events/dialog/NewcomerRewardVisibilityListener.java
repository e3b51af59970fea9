/*
 * At the end of an animation on the reward dialog, swaps the progress area for the action buttons.
 * The confirm and close buttons become visible, and the progress layout is hidden.
 */
package analytics.events.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.ralrobex.module_main.ui.widget.NewcomerRewardDialogActivity2;

public class NewcomerRewardVisibilityListener extends AnimatorListenerAdapter {
    public final NewcomerRewardDialogActivity2 activity;

    public NewcomerRewardVisibilityListener(NewcomerRewardDialogActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation, boolean isReverse) {
        super.onAnimationEnd(animation, isReverse);
        activity.getConfirmButton().setVisibility(View.VISIBLE);
        activity.getCloseButton().setVisibility(View.VISIBLE);
        // Setting GONE rather than INVISIBLE means the progress layout takes no space once hidden.
        activity.getProgressLayout().setVisibility(View.GONE);
    }
}
