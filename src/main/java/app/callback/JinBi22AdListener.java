/*
 * Reward-ad callback for AwardJinBiGetDialog22 that forwards load, start, progress and touch
 * events to the shared dispatchers, and shows one of the close controls depending on the ad's
 * result.
 */
package app.callback;

import android.view.View;

import com.weltetro.module_turntable.widget.AwardJinBiGetDialog22;

import app.ad.callback.AdEventDispatch;
import app.ad.callback.AdViewEventDispatch;
import app.ad.callback.RewardAdCallback;

public class JinBi22AdListener implements RewardAdCallback {
    public final AwardJinBiGetDialog22 dialog;

    public JinBi22AdListener(AwardJinBiGetDialog22 d) {
        dialog = d;
    }

    @Override
    public void onLoaded() {
        AdEventDispatch.onLoaded(this);
    }

    /**
     * A failed ad shows the close view, the same view the countdown reveals when it reaches zero.
     */
    @Override
    public void onError() {
        AwardJinBiGetDialog22.getCloseView(dialog).setVisibility(View.VISIBLE);
    }

    /**
     * A successful ad shows a separate close text view instead of the close view.
     */
    @Override
    public void onSuccess() {
        AwardJinBiGetDialog22.getCloseTextView(dialog).setVisibility(View.VISIBLE);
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
