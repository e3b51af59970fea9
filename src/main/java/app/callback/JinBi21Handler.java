/*
 * Handler for dialog 21 with two messages. Message 1 runs the per-second countdown, which ends by
 * showing the close view. Message 100 dismisses the dialog and then reports the close with false
 * to its listener, if one is set.
 */
package app.callback;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.weltetro.module_turntable.widget.AwardJinBiGetDialog21;

public class JinBi21Handler extends Handler {
    public final AwardJinBiGetDialog21 dialog;

    public JinBi21Handler(AwardJinBiGetDialog21 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // countdown tick: once it reaches zero the close button replaces the counter
            case 1:
                AwardJinBiGetDialog21.decrementRemaining(dialog);
                // Example: a remaining count of 3 becomes 2, the text shows 2 and a tick is queued
                // for 1000 ms later; once the count reaches 0, no tick is queued and the countdown
                // stops.
                if (AwardJinBiGetDialog21.getRemaining(dialog) <= 0) {
                    AwardJinBiGetDialog21.getCloseView(dialog).setVisibility(View.VISIBLE);
                    AwardJinBiGetDialog21.getTextDown(dialog).setVisibility(View.GONE);
                } else {
                    AwardJinBiGetDialog21.getTextDown(dialog).setText(AwardJinBiGetDialog21.getRemaining(dialog) + "");
                    AwardJinBiGetDialog21.getHandler(dialog).sendEmptyMessageDelayed(1, 1000L);
                }
                break;
            case 100:
                dialog.dismiss();
                if (AwardJinBiGetDialog21.getCloseListener(dialog) != null) {
                    AwardJinBiGetDialog21.getCloseListener(dialog).onClose(false);
                }
                break;
        }
    }
}
