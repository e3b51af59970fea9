/*
 * Runs on a hot restart to show one splash ad in HotRestartSplashActivity and close the splash
 * when the ad ends or fails. run picks a scene id and hands it to the common ad provider with
 * either a SplashFullAdListener or a SplashAdListener. Those listeners call back through the
 * static bridges at the bottom. The adShown flag is set when the ad loads, and it decides whether
 * closing waits 500 ms after the loading view finishes or happens at once.
 */
package analytics.events;

import android.text.TextUtils;

import com.ralrobex.module_main.ui.HotRestartSplashActivity;

import app.router.ServiceProviders;
import app.config2.AppState;

public class HotRestartAdTask implements Runnable {

    public final HotRestartSplashActivity activity;
    public boolean adShown;

    public HotRestartAdTask(HotRestartSplashActivity activity) {
        this.activity = activity;
        adShown = false;
    }

    @Override
    public void run() {
        // alternate between the two configured scene ids on every hot restart
        AppState.splashSceneCount++;
        // Odd counts pick sceneIdStart1 and even counts pick sceneIdStart2. The counter is shared with
        // SplashStartTask, so either path shifts the parity for the other.
        String sceneId = AppState.splashSceneCount % 2 == 1 ? AppState.sceneIdStart1 : AppState.sceneIdStart2;
        // An id containing "full" goes through showAd, after marking the animator finished and
        // starting the loading view. Any other id goes through showSplashAd into the activity's
        // container, and so does an empty one.
        if (!TextUtils.isEmpty(sceneId) && sceneId.contains("full")) {
            HotRestartSplashActivity.setAnimatorFinished(activity, true);
            HotRestartSplashActivity.startLoading(activity);
            ServiceProviders.getCommonAdProvider().showAd(sceneId, activity, new SplashFullAdListener(this));
        } else {
            // null goes where SplashStartTask passes its visible skip or intercept view, so no
            // such view is handed over here.
            ServiceProviders.getCommonAdProvider().showSplashAd(
                    true,
                    sceneId,
                    activity,
                    HotRestartSplashActivity.getContainer(activity),
                    null,
                    new SplashAdListener(this));
        }
    }

    /**
     * If no ad loaded, the loading view is finished and the close is posted 500 ms later on the
     * container; after a loaded ad the splash closes at once.
     */
    private void finishAfterDelay() {
        if (!adShown) {
            HotRestartSplashActivity.finishLoading(activity);
            HotRestartSplashActivity.getContainer(activity).postDelayed(() -> HotRestartSplashActivity.closeSplash(activity), 500);
        } else {
            HotRestartSplashActivity.closeSplash(activity);
        }
    }

    /**
     * Marking adShown here makes a later finish or error close the splash without the 500 ms
     * delay.
     */
    private void hideAndMarkShown() {
        HotRestartSplashActivity.finishLoading(activity);
        adShown = true;
    }

    /**
     * Handles ad errors with the same two branches as finishAfterDelay.
     */
    private void finishOnError() {
        if (!adShown) {
            HotRestartSplashActivity.finishLoading(activity);
            HotRestartSplashActivity.getContainer(activity).postDelayed(() -> HotRestartSplashActivity.closeSplash(activity), 500);
        } else {
            HotRestartSplashActivity.closeSplash(activity);
        }
    }

    /**
     * A failed result restarts the loading view; a successful one changes nothing.
     */
    private void onAdResult(boolean success) {
        if (!success) {
            HotRestartSplashActivity.startLoading(activity);
        }
    }

    /**
     * Static bridges that let the listener classes reach the private handlers.
     */
    public static void finishAfterDelay(HotRestartAdTask task) {
        task.finishAfterDelay();
    }

    public static void hideAndMarkShown(HotRestartAdTask task) {
        task.hideAndMarkShown();
    }

    public static void finishOnError(HotRestartAdTask task) {
        task.finishOnError();
    }

    public static void forwardAdResult(HotRestartAdTask task, boolean success) {
        task.onAdResult(success);
    }
}
