/*
 * Static hooks, one per base ad event and its alias names, each taking the callback as source and
 * doing nothing with it. Calling one changes neither the source nor any shared state, and the
 * hooks are independent, so their order does not matter.
 */
package app.ad.callback;

/**
 * Static hooks a callback calls with itself for the events it does not handle (the interface
 * default: nothing happens).
 */
public final class AdEventDispatch {
    /**
     * The private constructor keeps the class to its static hooks.
     */
    private AdEventDispatch() {
    }

    public static void onLoaded(Object source) {
    }

    public static void onSuccess(Object source) {
    }

    public static void onError(Object source) {
    }

    public static void onClose(Object source) {
    }

    public static void onAdEvent(Object source) {
    }

    public static void onAdClick(Object source) {
    }

    public static void onAdStart(Object source) {
    }

    public static void dispatchLoaded(Object source) {
    }

    public static void dispatchSuccess(Object source) {
    }

    public static void dispatchError(Object source) {
    }

    public static void dispatchClose(Object source) {
    }

    public static void notifyError(Object source) {
    }

    public static void notifyStart(Object source) {
    }

    public static void notifySuccess(Object source) {
    }
}
