/*
 * Countdown for the double reward dialog. On each tick it shows the remaining whole seconds with
 * an S suffix; when time runs out it hides that text and shows the given view.
 */
package app.welfare.scratch.popup;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import com.beltevio.module_welfare.ui.widget.ScratchDoubleRewardDialogActivity;

public class ScratchDoubleRewardCountDownTimer extends CountDownTimer {

    public final ScratchDoubleRewardDialogActivity activity;
    public final TextView countdownText;
    public final View view;

    public ScratchDoubleRewardCountDownTimer(ScratchDoubleRewardDialogActivity activity, long millisInFuture, long countDownInterval, TextView countdownText, View view) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
        this.countdownText = countdownText;
        this.view = view;
    }

    @Override
    public void onFinish() {
        if(countdownText !=null){
            countdownText.setVisibility(View.GONE);
        }
        // view has no null check here, so it must be non-null by the time the countdown finishes.
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Rounds to the nearest second, e.g. 2499 ms shows 2S and 2500 ms shows 3S. countdownText
        // may be null, in which case nothing is shown.
        int time = Math.round(millisUntilFinished / 1000f);
        if(countdownText !=null&&time>=0){
            countdownText.setVisibility(View.VISIBLE);
           countdownText.setText(time+"S");
        }
    }
}
