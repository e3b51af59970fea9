/*
 * Static hooks for container-ad view, show, touch and progress events, each taking the callback as
 * source and doing nothing. The (boolean, long) hooks mirror the aliases of RewardAdCallback;
 * their arguments are received but never read. No hook keeps state, so they may be called in any
 * order.
 */
package app.ad.callback;

/**
 * Static hooks a container-ad callback calls with itself for the events it does not handle (the
 * interface default: nothing happens).
 */
public final class AdViewEventDispatch {
    private AdViewEventDispatch() {
    }

    public static void onClick(Object source) {
    }

    public static void onViewDismissed(Object source) {
    }

    public static void onAdShown(Object source) {
    }

    public static void onViewEvent(Object source) {
    }

    public static void dispatchShow(Object source) {
    }

    /**
     * The touch text is accepted as is; nothing here inspects it.
     */
    public static void isTouch(Object source, String isTouch) {
    }

    public static void onVideoProgress(Object source, boolean b, long l) {
    }

    public static void onAdProgress(Object source, boolean b, long l) {
    }

    public static void onActivated(Object source, boolean b, long l) {
    }

    public static void onAdStatus(Object source, boolean b, long l) {
    }

    public static void onRenderResult(Object source, boolean b, long l) {
    }

    /**
     * Like the other progress hooks, returns at once whatever the flag and number are.
     */
    public static void dispatchProgress(Object source, boolean b, long l) {
    }
}
