/*
 * Extends the splash base events with countdown, finish and result events, using defaults that
 * forward the names the ad module calls to the names hosts override.
 */
package app.ad.callback;

/**
 * Listener of a splash ad. The ad module calls onDismiss / onComplete / onRequest; the hosts
 * override onFinish / onAdResult, so those defaults forward.
 */
public interface AdEventListener extends AdEventCallback {
    default void onTick(long millis) {
    }

    default void onFinish() {
    }

    /**
     * Dismiss and complete both end in onFinish, so a host overriding only onFinish hears of
     * either.
     */
    default void onDismiss() {
        onFinish();
    }

    default void onComplete() {
        onFinish();
    }

    default void onAdResult(boolean cached) {
    }

    /**
     * The cached flag passes through unchanged, e.g. onRequest(true) reaches onAdResult(true).
     */
    default void onRequest(boolean cached) {
        onAdResult(cached);
    }
}
