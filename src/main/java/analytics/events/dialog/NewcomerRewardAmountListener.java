/*
 * When the amount animation ends, replaces whatever the reward text shows with the activity's
 * getReward() value.
 */
package analytics.events.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.ralrobex.module_main.ui.widget.NewcomerRewardDialogActivity2;

public class NewcomerRewardAmountListener extends AnimatorListenerAdapter {

    public final NewcomerRewardDialogActivity2 activity;

    public NewcomerRewardAmountListener(NewcomerRewardDialogActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation, boolean isReverse) {
        super.onAnimationEnd(animation, isReverse);
        // This runs after the last update frame, so this value is the one that stays on screen.
        activity.getRewardText().setText(String.valueOf(activity.getReward()));
    }
}
