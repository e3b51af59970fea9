/*
 * Runs three self-rescheduling loops keyed by message what 1, 2 and 3, each tied to its own paused
 * flag and nextStep call on the fragment. On each tick it shows the next step, drops queued
 * messages with the same what, and posts a new one 2000 ms later, so each loop repeats about every
 * two seconds. When the loop's paused flag is set, it returns without reposting.
 */
package app.turntable;

import android.os.Handler;
import android.os.Message;

import com.weltetro.module_turntable.TurntableFragment;

public class TurntableTimerHandler extends Handler {

    public final TurntableFragment fragment;

    public TurntableTimerHandler(TurntableFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // A message with any other what, including 4, matches no case and is ignored here.
        switch (msg.what) {
            case 1:
                if (TurntableFragment.isTimerOnePaused(fragment)) {
                    // Returning without a repost ends this loop until another what-1 message is
                    // sent.
                    return;
                }
                // Clears what-1 messages still queued on this handler before the repost below, so
                // an extra send does not leave a second tick waiting here.
                removeMessages(1);
                fragment.showStep(TurntableFragment.nextStepOne(fragment));
                TurntableFragment.getTimerHandler(fragment).sendEmptyMessageDelayed(1, 2000);
                break;
            case 2:
                if (TurntableFragment.isTimerTwoPaused(fragment)) {
                    return;
                }
                fragment.showStep(TurntableFragment.nextStepTwo(fragment));
                removeMessages(2);
                TurntableFragment.getTimerHandler(fragment).sendEmptyMessageDelayed(2, 2000);
                break;
            case 3:
                if (TurntableFragment.isTimerThreePaused(fragment)) {
                    return;
                }
                fragment.showStep(TurntableFragment.nextStepThree(fragment));
                removeMessages(3);
                TurntableFragment.getTimerHandler(fragment).sendEmptyMessageDelayed(3, 2000);
                break;
        }
    }
}
