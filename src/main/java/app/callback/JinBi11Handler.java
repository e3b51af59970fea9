/*
 * Handler for dialog 11's countdown. Message 1 lowers the counter and queues the next tick each
 * second until the counter reaches zero. Message 2 shows the close view at once and skips the rest
 * of the count.
 */
package app.callback;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.weltetro.module_turntable.widget.AwardJinBiGetDialog11;

public class JinBi11Handler extends Handler {
    public final AwardJinBiGetDialog11 dialog;

    public JinBi11Handler(AwardJinBiGetDialog11 d) {
        this.dialog = d;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // countdown tick: once it reaches zero the close button replaces the counter
            case 1:
                AwardJinBiGetDialog11.decrementCountdown(dialog);
                // Example: a counter of 2 drops to 1, shows 1 and queues another tick after 1000
                // ms; that tick drops it to 0, shows the close view and queues nothing more.
                if (AwardJinBiGetDialog11.peekCountdown(dialog) <= 0) {
                    AwardJinBiGetDialog11.peekCloseView(dialog).setVisibility(View.VISIBLE);
                    AwardJinBiGetDialog11.peekTextDown(dialog).setVisibility(View.GONE);
                } else {
                    AwardJinBiGetDialog11.peekTextDown(dialog).setText(AwardJinBiGetDialog11.peekCountdown(dialog) + "");
                    AwardJinBiGetDialog11.peekCountdownHandler(dialog).sendEmptyMessageDelayed(1, 1000L);
                }
                break;
            case 2:
                AwardJinBiGetDialog11.peekCloseView(dialog).setVisibility(View.VISIBLE);
                AwardJinBiGetDialog11.peekTextDown(dialog).setVisibility(View.GONE);
                break;

        }
    }
}
