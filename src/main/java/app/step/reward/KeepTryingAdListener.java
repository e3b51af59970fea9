/*
 * Holds the keep-trying dialog but overrides no callback methods, so every event keeps the
 * interface's own behavior.
 */
package app.step.reward;

import com.beltevio.module_step.widget.KeepTryingDialogActivity;

import app.ad.callback.AdCallback;

public class KeepTryingAdListener implements AdCallback {
    public final KeepTryingDialogActivity activity;

    public KeepTryingAdListener(KeepTryingDialogActivity activity) {
        this.activity = activity;
    }
}
