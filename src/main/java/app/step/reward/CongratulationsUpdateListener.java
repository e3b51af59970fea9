/*
 * Animates a congratulations message. On each animator frame it sets the text view to the
 * congratulations string followed by the current integer value, so the shown number follows the
 * animator.
 */
package app.step.reward;

import android.animation.ValueAnimator;
import android.widget.TextView;

import com.beltevio.module_step.R;
import com.beltevio.module_step.widget.StepRewardDialogActivity;

public class CongratulationsUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    private final StepRewardDialogActivity activity;
    private final TextView messageView;

    public CongratulationsUpdateListener(StepRewardDialogActivity activity, TextView messageView) {
        this.activity = activity;
        this.messageView = messageView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int value = (int) animation.getAnimatedValue();
        // Plain concatenation: a value of 25 gives the string resource text with 25 appended
        // directly, with no separator added here.
        messageView.setText(activity.getString(R.string.module_step_congratulations) + value);
    }

}
