/*
 * When no ad is available, re-enables the fragment's ad button and stops. Otherwise it applies the
 * fragment's ad config and clears its idle flag.
 */
package app.turntable;

import com.weltetro.module_turntable.TurntableFragment;

public class ClickRunnable implements Runnable {
    public final TurntableFragment fragment;

    public ClickRunnable(TurntableFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (!TurntableFragment.isAdAvailable(fragment)) {
            TurntableFragment.getAdButton(fragment).setClickable(true);
            // Returning here leaves the idle flag as it was.
            return;
        }
        TurntableFragment.applyAdConfig(fragment, TurntableFragment.getAdConfig(fragment));
        TurntableFragment.setIdle(fragment, false);
    }
}
