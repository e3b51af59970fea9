/*
 * Runs a countdown for a keep-trying dialog. Each tick shows the remaining whole seconds with an S
 * suffix in the text view. On finish it hides that text and makes the other view visible.
 */
package app.step.reward;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import com.beltevio.module_step.widget.KeepTryingDialogActivity;

public class ViewCountdownTimer extends CountDownTimer {
    public final KeepTryingDialogActivity activity;
    public final TextView textView;
    public final View view;

    public ViewCountdownTimer(KeepTryingDialogActivity activity, long millisInFuture, long countDownInterval, TextView textView, View view) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
        this.textView = textView;
        this.view = view;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Rounds rather than truncates, so 4600 ms remaining displays 5S and the count never shows
        // one second too few.
        int time = Math.round(millisUntilFinished / 1000f);
        if (textView != null && time >= 0) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(time + "S");
        }
    }

    @Override
    public void onFinish() {
        if (textView != null) {
            textView.setVisibility(View.GONE);
        }
        view.setVisibility(View.VISIBLE);
    }
}
