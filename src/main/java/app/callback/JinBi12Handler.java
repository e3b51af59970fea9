/*
 * Handler for dialog 12's countdown that acts only on message 1; any other what value gets only
 * the base handling.
 */
package app.callback;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.weltetro.module_turntable.widget.AwardJinBiGetDialog12;

public class JinBi12Handler extends Handler {
    public final AwardJinBiGetDialog12 dialog;

    public JinBi12Handler(AwardJinBiGetDialog12 d) {
        this.dialog = d;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // countdown tick: once it reaches zero the close button replaces the counter
        if (msg.what == 1) {
            AwardJinBiGetDialog12.decrementCountdown(dialog);
            // Example: a counter of 1 becomes 0 here, so the close view appears, the counter text
            // is hidden and no tick follows. Above zero, the new value is shown and another tick
            // is queued for one second later.
            if (AwardJinBiGetDialog12.peekCountdown(dialog) <= 0) {
                AwardJinBiGetDialog12.peekCloseView(dialog).setVisibility(View.VISIBLE);
                AwardJinBiGetDialog12.peekTextDown(dialog).setVisibility(View.GONE);
            } else {
                AwardJinBiGetDialog12.peekTextDown(dialog).setText(AwardJinBiGetDialog12.peekCountdown(dialog) + "");
                AwardJinBiGetDialog12.peekCountdownHandler(dialog).sendEmptyMessageDelayed(1, 1000);
            }
        }
    }
}
