/*
 * Static hooks for a popup ad's show and reward-verify events, each taking the callback as source
 * and doing nothing; the verify flag is received but never read, and no hook keeps state.
 */
package app.ad.callback;

/**
 * Static hooks a popup-ad callback calls with itself for show / reward events it does not handle
 * (the interface default: nothing happens).
 */
public final class RewardEventDispatch {
    /**
     * The private constructor keeps the class to its static hooks.
     */
    private RewardEventDispatch() {
    }

    public static void onShow(Object source) {
    }

    public static void onRewardVerify(Object source, boolean verify) {
    }

    public static void notifyShow(Object source) {
    }

    public static void notifyRewardVerify(Object source, boolean verify) {
    }

    public static void dispatchShow(Object source) {
    }

    public static void dispatchRewardVerify(Object source, boolean verify) {
    }
}
