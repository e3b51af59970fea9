/*
 * Ignores awarded: every close, rewarded or not, reloads round info through the object returned by
 * TurntableFragment.startRoundImage.
 */
package app.turntable;

import com.weltetro.module_turntable.TurntableFragment;

import app.callback.CloseCallback;

public class ExitDialogListener implements CloseCallback {

    public final TurntableFragment fragment;

    public ExitDialogListener(TurntableFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClose(boolean awarded) {
        TurntableFragment.startRoundImage(fragment).loadRoundInfo();
    }
}
