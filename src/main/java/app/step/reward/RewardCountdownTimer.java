/*
 * Counts down before the next step in the step reward dialog. Each tick shows the rounded seconds
 * left, with an S suffix, in the tip view. When the timer finishes, it hides the tip view and
 * shows the next view. The tip view may be null, in which case only the next view changes.
 */
package app.step.reward;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import com.beltevio.module_step.widget.StepRewardDialogActivity;

public class RewardCountdownTimer extends CountDownTimer {

    private final StepRewardDialogActivity activity;
    private final TextView tipView;
    private final View nextView;

    public RewardCountdownTimer(StepRewardDialogActivity activity, long millisInFuture, long countDownInterval, TextView tipView, View nextView) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
        this.tipView = tipView;
        this.nextView = nextView;
    }

    @Override
    public void onFinish() {
        if (tipView != null) {
            tipView.setVisibility(View.GONE);
        }
        // Unlike tipView, nextView has no null check, so it must not be null.
        nextView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Rounded, not truncated: 4,500 ms left shows 5S, and 300 ms left shows 0S.
        int second = Math.round(millisUntilFinished / 1000f);
        if (tipView != null && second >= 0) {
            tipView.setVisibility(View.VISIBLE);
            tipView.setText(second + "S");
        }
    }
}
