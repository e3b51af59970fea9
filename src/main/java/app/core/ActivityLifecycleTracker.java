/*
 * Lifecycle callbacks that App registers in its main process to keep its activity list,
 * started-activity count and foreground/background state current. onActivityStarted and
 * onActivityStopped move App.activeCount. When a stop brings the count to zero, the app is marked
 * as gone to the background and a status change is reported. The next resume sees the stopped or
 * trimmed flag, marks the return, reports it, and chooses between the unlock splash and the main
 * full-screen ad. Created activities are added to App's list and destroyed ones are removed from
 * it.
 */
package app.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.WindowManager;

import app.core2.AppConstants;
import app.login.ConfirmDialogManager;
import app.core2.util.LogUtil;
import app.util.ProcessUtil;

public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    public final App app;
    public long resumeTimestamp;
    public ActivityLifecycleTracker(App app) {
        this.app = app;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        LogUtil.log(" ---- onActivityCreated " + activity.getLocalClassName());
        App.getActivities(app).add(activity);
        // The field is shared by all activities: it holds the latest creation time of any
        // activity, which onActivityResumed reads for its 2-second check.
        resumeTimestamp = System.currentTimeMillis();
        // In the secure mode every new window gets FLAG_SECURE, which blocks screenshots of its
        // content.
        if (AppConstants.AppSettings.mode.equals(AppConstants.AppSettings.secureMode)) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        App.incrementActiveCount();
    }

    @Override
    public void onActivityResumed(Activity activity) {
        ConfirmDialogManager.onDialogDismissed(activity);
        LogUtil.log(" ---- onActivityResumed " + activity.getLocalClassName() + "  " + app.shouldShowSplash(activity));
        App.setCurrentActivity(app, activity);
        LogUtil.log(" ---- onActivityResumed " + App.isTrimmedToBackground(app) + "  " + App.isStoppedFlag(app) + "  " + app.shouldShowSplash(activity));
        // foregroundTime is seeded only once, on the first resume while it is still 0. Later
        // returns overwrite it below.
        if (App.getForegroundTime() == 0) {
            App.setForegroundTime(System.currentTimeMillis());
        }
        // A task root created less than 2 seconds ago is a fresh start, not a return to the app
        boolean resumeFlag = true;
        // Example: an activity created at 10000 ms and resumed at 11500 ms gives 1500 ≤ 2000, so
        // if it is the task root no unlock splash is offered.
        if (System.currentTimeMillis() - resumeTimestamp <= 2000 && activity.isTaskRoot()) {
            resumeFlag = false;
        }
        // stoppedFlag comes from onActivityStopped and trimmedToBackground from App.onTrimMemory,
        // and either one marks a return from the background. Both are cleared so the return is
        // handled only once.
        if (App.isTrimmedToBackground(app) || App.isStoppedFlag(app)) {
            App.setTrimmedToBackground(app, false);
            App.setStoppedFlag(app, false);
            // trimLevel must be STATE_BACK_TO_FRONT before shouldShowSplash runs, because that
            // method returns false otherwise. foregroundTime is set before the report so that the
            // report's stay time measures the time spent in the background.
            App.setTrimLevel(App.STATE_BACK_TO_FRONT);
            App.setForegroundTime(System.currentTimeMillis());
            LogUtil.log("onResume: STATE_BACK_TO_FRONT");
            LogUtil.log("onStop: STATE_FRONT_TO_BACK canShowAd " + app.shouldShowSplash(activity));
            App.reportStatusChange(app, false);
            // The unlock splash wins. The full ad is shown only when a request for it is pending
            // and the resumed activity is not in splashActivities.
            if (app.shouldShowSplash(activity) && resumeFlag) {
                App.showUnlockSplash(app);
            } else if (App.needsSplashOnResume(app) && app.canShowSplash(activity)) {
                App.showFullAd(app);
            }
        } else {
            // Without a return from the background, the unlock splash needs forceSplashAd.
            // shouldShowSplash can only pass here if trimLevel is still STATE_BACK_TO_FRONT from
            // an earlier resume, and the level is reset to STATE_NORMAL after the decision.
            if (App.isForceSplashAd(app) && app.shouldShowSplash(activity) && resumeFlag) {
                App.showUnlockSplash(app);
            } else if (App.needsSplashOnResume(app) && app.canShowSplash(activity)) {
                App.showFullAd(app);
            }
            App.setTrimLevel(App.STATE_NORMAL);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        LogUtil.log(" ---- onActivityPaused " + activity.getLocalClassName());
    }

    @Override
    public void onActivityStopped(Activity activity) {
        LogUtil.log(" ---- onActivityStopped " + activity.getLocalClassName() + "  " + App.getTrimLevelValue());
        App.decrementActiveCount();
        LogUtil.log(" ---- onActivityStopped " + App.isTrimmedToBackground(app) + "  " + App.isStoppedFlag(app) + "  " + App.getTrimLevel() + "  " + ProcessUtil.isAppForeground(activity) + "  " + (App.getTrimLevelValue() != App.STATE_FRONT_TO_BACK));
        // activeCount falls to 0 only when the last started activity stops, so moving between the
        // app's own activities does not count as going to the background.
        if (App.isAppInBackground()) {
            // If onTrimMemory already set STATE_FRONT_TO_BACK, nothing is flagged or reported
            // here, so one departure is reported at most once.
            if (App.getTrimLevelValue() != App.STATE_FRONT_TO_BACK) {
                App.setTrimLevel(App.STATE_FRONT_TO_BACK);
                App.setBackgroundTime(System.currentTimeMillis());
                App.setStoppedFlag(app, true);
                LogUtil.log("onStop: STATE_FRONT_TO_BACK");
                App.reportStatusChange(app, true);
            }
        } else {
            App.setTrimLevel(App.STATE_NORMAL);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        LogUtil.log(" ---- onActivityDestroyed " + activity.getLocalClassName());
        // This keeps App's list limited to live activities, which getAppState and
        // finishAllActivities iterate.
        App.getActivities(app).remove(activity);
        ConfirmDialogManager.resetDialog(activity);
    }
}
