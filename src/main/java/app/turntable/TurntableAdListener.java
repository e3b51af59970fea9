/*
 * Listens to a reward ad for the turntable fragment. Touch and status events go to
 * AdViewEventDispatch, and load and ad events go to AdEventDispatch. onError, onAdSignal and
 * onSuccess do nothing here.
 */
package app.turntable;

import com.weltetro.module_turntable.TurntableFragment;

import app.ad.callback.AdEventDispatch;
import app.ad.callback.AdViewEventDispatch;
import app.ad.callback.RewardAdCallback;

public class TurntableAdListener implements RewardAdCallback {
    public final TurntableFragment fragment;

    public TurntableAdListener(TurntableFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void isTouch(String s) {
        AdViewEventDispatch.isTouch(this, s);
    }

    @Override
    public void onAdStatus(boolean b, long l) {
        // The boolean and long are forwarded unchanged, together with this listener.
        AdViewEventDispatch.onAdStatus(this, b, l);
    }

    @Override
    public void onLoaded() {
        AdEventDispatch.onLoaded(this);
    }

    @Override
    public void onError() {

    }

    @Override
    public void onAdEvent() {
        AdEventDispatch.onAdEvent(this);
    }

    @Override
    public void onAdSignal() {

    }

    @Override
    public void onSuccess() {

    }
}
