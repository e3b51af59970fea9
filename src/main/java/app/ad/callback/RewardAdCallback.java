/*
 * Declares the container-ad callback with empty defaults, plus two forwarding defaults that map
 * the names the ad module calls onto the names hosts override. A dislike reaches both close names;
 * a render delay reaches setLoadDelay. Everything else is a no-op until a host overrides it.
 */
package app.ad.callback;

/**
 * Callback of an ad rendered into a container (banner / feed ad). Every method is optional. The ad
 * module calls onDislike and onRenderDelay; hosts override them as onAdClose/onClose and
 * setLoadDelay, so those defaults forward. The (boolean, long) aliases are no-ops.
 */
public interface RewardAdCallback {
    default void onLoaded() {
    }

    default void onSuccess() {
    }

    default void onError() {
    }

    default void onShow() {
    }

    default void isTouch(String isTouch) {
    }

    default void onClick() {
    }

    default void onAdClick() {
    }

    default void onAdEvent() {
    }

    default void onAdStart() {
    }

    default void onAdShown() {
    }

    default void onAdSignal() {
    }

    default void onViewEvent() {
    }

    /**
     * Calls onAdClose first and then onClose, so a host overriding either one hears of a dislike,
     * and a host overriding both gets both calls in that order.
     */
    default void onDislike() {
        onAdClose();
        onClose();
    }

    default void onAdClose() {
    }

    default void onClose() {
    }

    default void onViewDismissed() {
    }

    default void onTimeOver() {
    }

    /**
     * Both values pass on unchanged, e.g. onRenderDelay(true, 3000) reaches setLoadDelay(true,
     * 3000).
     */
    default void onRenderDelay(boolean delay, long millis) {
        setLoadDelay(delay, millis);
    }

    default void setLoadDelay(boolean delay, long millis) {
    }

    /**
     * The (boolean, long) progress and status aliases below take no action unless a host overrides
     * them.
     */
    default void onVideoProgress(boolean b, long l) {
    }

    default void onAdProgress(boolean b, long l) {
    }

    default void onActivated(boolean b, long l) {
    }

    default void onAdStatus(boolean b, long l) {
    }

    default void onCountDown(boolean b, long l) {
    }

    default void onProgress(boolean b, long l) {
    }

    default void onRenderResult(boolean b, long l) {
    }
}
