/*
 * Reward-ad callback for AwardJinBiGetDialog11 that forwards load, start, progress and touch
 * events to the shared dispatchers, passing itself as the source so the dispatchers receive the
 * dialog through the public field.
 */
package app.callback;

import com.weltetro.module_turntable.widget.AwardJinBiGetDialog11;

import app.ad.callback.AdEventDispatch;
import app.ad.callback.AdViewEventDispatch;
import app.ad.callback.RewardAdCallback;

public class JinBi11AdListener implements RewardAdCallback {
    public final AwardJinBiGetDialog11 dialog;

    public JinBi11AdListener(AwardJinBiGetDialog11 d) {
        this.dialog = d;
    }

    @Override
    public void onLoaded() {
        AdEventDispatch.onLoaded(this);
    }

    /**
     * Error, success and close have empty bodies, so those ad events leave the dialog unchanged.
     */
    @Override
    public void onError() {
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void onAdStart() {
        AdEventDispatch.onAdStart(this);
    }

    @Override
    public void onAdClose() {

    }

    @Override
    public void onAdProgress(boolean flag, long value) {
        AdViewEventDispatch.onAdProgress(this, flag, value);
    }

    @Override
    public void isTouch(String value) {
        AdViewEventDispatch.isTouch(this, value);
    }
}
