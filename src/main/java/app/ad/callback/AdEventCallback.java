/*
 * Declares the splash-ad base events with empty defaults, so implementers override only what they
 * need.
 */
package app.ad.callback;

/**
 * Base events of a splash ad: loaded, shown, clicked, failed.
 */
public interface AdEventCallback {
    default void onLoaded() {
    }

    default void onSuccess() {
    }

    default void onClick() {
    }

    default void onError() {
    }
}
