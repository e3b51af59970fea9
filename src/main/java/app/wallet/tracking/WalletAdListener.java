/*
 * Forwards ad callbacks for WalletFragment2 to static dispatchers, passing itself, which carries
 * the fragment. Load, error, success and close go to AdEventDispatch. Activation and shown go to
 * AdViewEventDispatch.
 */
package app.wallet.tracking;

import com.beltevio.module_wallet.ui.WalletFragment2;

import app.ad.callback.AdEventDispatch;
import app.ad.callback.AdViewEventDispatch;
import app.ad.callback.RewardAdCallback;

public class WalletAdListener implements RewardAdCallback {
    public final WalletFragment2 fragment;

    public WalletAdListener(WalletFragment2 fragment) {
        this.fragment = fragment;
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
        // The activation flag and duration pass through unchanged.
        AdViewEventDispatch.onActivated(this, b, duration);
    }

    @Override
    public void onAdShown() {
        AdViewEventDispatch.onAdShown(this);
    }

    @Override
    public void isTouch(String isTouch) {
        boolean technologyIsTouch = "1".equals(isTouch) ? true : false;
    }
}
