/*
 * Runs the cold-start splash ad for SplashActivity and moves on to the update check when the ad
 * ends. run takes a visible control and a scene id from the activity's update info. It then asks
 * the common ad provider for a full ad with SplashStartAdListener or a splash ad with
 * SplashStartTimerListener. Those listeners reach the private handlers through the static bridges
 * at the bottom. The shown flag is set on load, and it decides whether the update check waits 500
 * ms after the loading view completes or runs at once.
 */
package analytics.events;

import android.text.TextUtils;
import android.view.View;

import com.ralrobex.module_main.R;
import com.ralrobex.module_main.ui.SplashActivity;

import app.router.ServiceProviders;
import app.config2.AppState;

public class SplashStartTask implements Runnable {

    public final SplashActivity activity;
    public boolean shown;

    public SplashStartTask(SplashActivity activity) {
        this.activity = activity;
        shown = false;
    }

    @Override
    public void run() {
        // With ignoreSkip set, the intercept button is shown instead of the skip view. Only the
        // splash-ad branch passes that view on to the provider.
        View adShowView = SplashActivity.getUpdateInfo(activity).ignoreSkip
                ? SplashActivity.getInterceptButton(activity)
                : SplashActivity.getSkipView(activity);
        adShowView.setVisibility(View.VISIBLE);
        // An id containing "full" sets the pending flag and uses showAd. An empty id falls to the
        // else branch.
        if (!TextUtils.isEmpty(SplashActivity.getUpdateInfo(activity).sceneIdStart)
                && SplashActivity.getUpdateInfo(activity).sceneIdStart.contains("full")) {
            SplashActivity.setPendingFlag(activity, true);
            ServiceProviders.getCommonAdProvider().showAd(SplashActivity.getUpdateInfo(activity).sceneIdStart, activity, new SplashStartAdListener(this));
        } else {
            String sceneId;
            // Only the only-show case alternates ids; otherwise sceneIdStart is used as is.
            // Example: with the shared counter at 4, this call makes it 5 and picks sceneIdStart1.
            if (SplashActivity.isOnlyShow(activity)) {
                // alternate between the two start scene ids
                AppState.splashSceneCount++;
                // Odd counts pick sceneIdStart1 and even counts pick sceneIdStart2.
                // AppState.splashSceneCount is shared with HotRestartAdTask, so hot restarts shift this
                // parity.
                sceneId = AppState.splashSceneCount % 2 == 1 ? SplashActivity.getUpdateInfo(activity).sceneIdStart1 : SplashActivity.getUpdateInfo(activity).sceneIdStart2;
            } else {
                sceneId = SplashActivity.getUpdateInfo(activity).sceneIdStart;
            }
            ServiceProviders.getCommonAdProvider().showSplashAd(
                    false,
                    sceneId,
                    activity,
                    SplashActivity.getContainerLayout(activity),
                    adShowView,
                    new SplashStartTimerListener(this));
        }
    }

    /**
     * If no ad loaded, onLoadingDone(100) runs and the update check is posted 500 ms later on the
     * container. After a loaded ad the check runs at once.
     */
    private void finishAfterDelay() {
        if (!shown) {
            SplashActivity.onLoadingDone(activity, 100);
            SplashActivity.getContainerLayout(activity).postDelayed(() -> SplashActivity.triggerCheckUpdate(activity), 500);
        } else {
            SplashActivity.triggerCheckUpdate(activity);
        }
    }

    /**
     * Same two branches as finishAfterDelay, but ad preloading starts first, so an error path
     * still preloads.
     */
    private void hideAndFinish() {
        SplashActivity.triggerPreloadAds(activity);
        if (!shown) {
            SplashActivity.onLoadingDone(activity, 100);
            SplashActivity.getContainerLayout(activity).postDelayed(() -> SplashActivity.triggerCheckUpdate(activity), 500);
        } else {
            SplashActivity.triggerCheckUpdate(activity);
        }
    }

    /**
     * Reached both on the full ad's show and on the splash ad's success. It makes the skip view
     * visible even when ignoreSkip chose the intercept button.
     */
    private void showSplashView() {
        SplashActivity.getSkipView(activity).setVisibility(View.VISIBLE);
        SplashActivity.triggerPreloadAds(activity);
    }

    /**
     * Setting shown here makes a later finish or error skip the 500 ms delay.
     */
    private void hideAndMarkShown() {
        SplashActivity.onLoadingDone(activity, 100);
        shown = true;
    }

    /**
     * The remaining time is rounded to whole seconds and formatted into the skip_ad string, so
     * 2400 ms shows 2 and 2600 ms shows 3.
     */
    private void showSkipCountdown(long leftTime) {
        SplashActivity.getSkipView(activity).setBackgroundResource(R.drawable.rectangle_61000000_3);
        SplashActivity.getSkipView(activity).setText(String.format(activity.getString(R.string.skip_ad), Math.round(leftTime / 1000.f)));
    }

    /**
     * Static bridges that let the listener classes call the private handlers.
     */
    public static void forwardCountdown(SplashStartTask task, long leftTime) {
        task.showSkipCountdown(leftTime);
    }

    public static void finishAfterDelay(SplashStartTask task) {
        task.finishAfterDelay();
    }

    public static void hideAndFinish(SplashStartTask task) {
        task.hideAndFinish();
    }

    public static void showSplashView(SplashStartTask task) {
        task.showSplashView();
    }

    public static void hideAndMarkShown(SplashStartTask task) {
        task.hideAndMarkShown();
    }
}
