/*
 * On each animation frame, writes a random four-digit number into the reward dialog's text view.
 */
package analytics.events.dialog;

import android.animation.ValueAnimator;

import com.ralrobex.module_main.ui.widget.NewcomerRewardDialogActivity2;

import java.util.Random;

public class NewcomerRewardAmountUpdater implements ValueAnimator.AnimatorUpdateListener {

    public final NewcomerRewardDialogActivity2 activity;
    public final Random random;

    public NewcomerRewardAmountUpdater(NewcomerRewardDialogActivity2 activity) {
        this.activity = activity;
        this.random = new Random();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // nextInt(8999) yields 0 to 8998, so the shown value ranges from 1000 to 9998; for
        // example, a draw of 4321 shows 5321.
        activity.getRewardText().setText(String.valueOf(1000 + random.nextInt(8999)));
    }
}
