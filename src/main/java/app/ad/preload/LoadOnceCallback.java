/*
 * Wraps a caller's callback so that only the first onLoaded among the ads sharing this wrapper is
 * forwarded, using an atomic flag that starts true and is cleared once. The other events are not
 * sent to the wrapped listener; they go to the static dispatchers with this wrapper as the source.
 */
package app.ad.preload;

import app.ad.callback.AdCallback;
import app.ad.callback.AdEventDispatch;
import app.ad.callback.RewardEventDispatch;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 广告加载回调，加载成功只通知一次
 */
public class LoadOnceCallback implements AdCallback {

    public final AdPreloader2 preloader;
    public final AdCallback listener;
    /**
     * True until the first onLoaded has passed through.
     */
    public final AtomicBoolean notified;

    public LoadOnceCallback(AdPreloader2 preloader, AdCallback listener) {
        this.preloader = preloader;
        this.listener = listener;
        notified = new AtomicBoolean(true);
    }

    @Override
    public void onLoaded() {
        // compareAndSet lets exactly one call through even when several ads finish on different
        // threads; a null listener still uses up the flag.
        if (notified.compareAndSet(true, false)) {
            if (listener != null) {
                listener.onLoaded();
            }
        }
    }

    @Override
    public void onRewardVerify(boolean verify) {
        RewardEventDispatch.notifyRewardVerify(this, verify);
    }

    @Override
    public void onShow() {
        RewardEventDispatch.notifyShow(this);
    }

    @Override
    public void onError() {
        AdEventDispatch.notifyError(this);
    }

    @Override
    public void onStart() {
        AdEventDispatch.notifyStart(this);
    }

    @Override
    public void onSuccess() {
        AdEventDispatch.notifySuccess(this);
    }
}
