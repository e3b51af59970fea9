/*
 * Reward-ad callback for AwardJinBiGetDialog12 that dismisses the dialog when the ad closes or
 * fails. It forwards load, start, progress and touch events to the shared dispatchers, with itself
 * as the source.
 */
package app.callback;

import com.weltetro.module_turntable.widget.AwardJinBiGetDialog12;

import app.ad.callback.AdEventDispatch;
import app.ad.callback.AdViewEventDispatch;
import app.ad.callback.RewardAdCallback;

public class JinBi12AdListener implements RewardAdCallback {
    public final AwardJinBiGetDialog12 dialog;

    public JinBi12AdListener(AwardJinBiGetDialog12 d) {
        dialog = d;

    }

    @Override
    public void onAdClose() {
        dialog.dismiss();
    }

    @Override
    public void onLoaded() {
        AdEventDispatch.onLoaded(this);
    }

    @Override
    public void onError() {
        dialog.dismiss();
    }

    /**
     * A success leaves the dialog open; it is dismissed only later, by onAdClose.
     */
    @Override
    public void onSuccess() {
    }

    @Override
    public void onAdStart() {
        AdEventDispatch.onAdStart(this);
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
