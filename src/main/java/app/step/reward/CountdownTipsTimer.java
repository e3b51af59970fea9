/*
 * Drives the countdown text in the countdown tips dialog. Each tick rounds the remaining time to
 * whole seconds, formats it with DateUtil and places it in the dialog's count tips string. When
 * the timer finishes, it dismisses the dialog.
 */
package app.step.reward;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import com.beltevio.module_step.R;
import com.beltevio.module_step.widget.CountdownTipsDialog;

import app.common.base.util.DateUtil;
import app.core2.util.LogUtil;

public class CountdownTipsTimer extends CountDownTimer {

    private final CountdownTipsDialog dialog;
    private final long remainingMillis;
    private final TextView timeView;

    public CountdownTipsTimer(CountdownTipsDialog dialog, long millisInFuture, long countDownInterval, long remainingMillis, TextView timeView) {
        super(millisInFuture, countDownInterval);
        this.dialog = dialog;
        this.remainingMillis = remainingMillis;
        this.timeView = timeView;
    }

    @Override
    public void onFinish() {
        dialog.dismiss();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Rounds rather than truncates: 2,600 ms left shows 3 seconds, and 400 ms left shows 0.
        int second = Math.round(millisUntilFinished / 1000f);
        LogUtil.log(" ======== 888888888 " + second + " " + remainingMillis);
        if (second >= 0) {
            timeView.setVisibility(View.VISIBLE);
            // second * 1000 is an int product, so it overflows only when more than about 24 days
            // remain.
            String format = DateUtil.formatDuration(second * 1000);
            timeView.setText(dialog.getString(R.string.module_step_count_tips, format));
        }
    }

}
