/*
 * Relays each ad callback for FullProgressDialogActivity to static dispatchers, passing itself,
 * which carries the activity field. Load, error, success and close go to AdEventDispatch.
 * Activation, shown and touch go to AdViewEventDispatch.
 */
package app.wallet.tracking;

import com.beltevio.module_wallet.ui.FullProgressDialogActivity;

import app.ad.callback.AdEventDispatch;
import app.ad.callback.AdViewEventDispatch;
import app.ad.callback.RewardAdCallback;

public class FullProgressAdListener implements RewardAdCallback {
    public final FullProgressDialogActivity activity;

    public FullProgressAdListener(FullProgressDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoaded() {
        AdEventDispatch.onLoaded(this);
    }

    @Override
    public void onError() {
        AdEventDispatch.onError(this);
    }

    @Override
    public void onSuccess() {
        AdEventDispatch.onSuccess(this);
    }

    @Override
    public void onClose() {
        AdEventDispatch.onClose(this);
    }

    @Override
    public void onActivated(boolean b, long duration) {
        // The activation flag and duration are forwarded unchanged.
        AdViewEventDispatch.onActivated(this, b, duration);
    }

    @Override
    public void onAdShown() {
        AdViewEventDispatch.onAdShown(this);
    }

    @Override
    public void isTouch(String isTouch) {
        AdViewEventDispatch.isTouch(this, isTouch);
    }
}
