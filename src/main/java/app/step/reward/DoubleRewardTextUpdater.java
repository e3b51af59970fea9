/*
 * Updates the double-reward dialog's text on each animation frame by appending the animator's
 * current integer to the congratulations string, so a value of 120 shows that text followed by
 * 120.
 */
package app.step.reward;

import android.animation.ValueAnimator;
import android.widget.TextView;

import com.beltevio.module_step.R;
import com.beltevio.module_step.widget.DoubleRewardDialogActivity;

public class DoubleRewardTextUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final DoubleRewardDialogActivity activity;
    public final TextView textView;

    public DoubleRewardTextUpdater(DoubleRewardDialogActivity activity, TextView textView) {
        this.activity = activity;
        this.textView = textView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast needs an integer animator such as ValueAnimator.ofInt; a float animator would
        // throw ClassCastException here.
        int total = (int) animation.getAnimatedValue();
        textView.setText(activity.getString(R.string.module_step_congratulations) + total);
    }
}
