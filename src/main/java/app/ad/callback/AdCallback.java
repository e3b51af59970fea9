/*
 * Declares the popup-ad callback with empty default bodies, so a host implements only the events
 * it needs.
 */
package app.ad.callback;

/**
 * Callback of a popup ad (reward video, full-screen video, interstitial) shown for a scene.
 * Every method is optional; the alias names some hosts override are plain no-ops, except
 * onAdClose, which the ad chain calls and which ends in onClose.
 */
public interface AdCallback {
    default void onLoaded() {
    }

    default void onShow() {
    }

    default void onSuccess() {
    }

    default void onError() {
    }

    default void onRewardVerify(boolean verify) {
    }

    default void onClick() {
    }

    default void onAdClick() {
    }

    default void onAdEvent() {
    }

    default void onAdStart() {
    }

    default void onStart() {
    }

    default void onClose() {
    }

    /**
     * Overriding only onClose is enough to hear of a close; a host that overrides onAdClose itself
     * replaces this forwarding, and then onClose runs only if it calls it.
     */
    default void onAdClose() {
        onClose();
    }
}
