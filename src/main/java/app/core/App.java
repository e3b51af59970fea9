/*
 * Application class that initialises libraries and stored keys at startup and, in the main
 * process, tracks activities and foreground/background transitions. ActivityLifecycleTracker and
 * onTrimMemory write the shared state held here: activeCount, trimLevel, the stopped and trimmed
 * flags, backgroundTime and foregroundTime. reportAppStatus turns each transition into a status
 * report plus listener callbacks. shouldShowSplash, showUnlockSplashNow and showFullAdNow decide
 * whether an unlock splash or the main full-screen ad opens on return. Most static accessors take
 * the App explicitly, read or assign one field, and return the assigned value.
 */
package app.core;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebView;

import android.support.multidex.MultiDex;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralrobex.lib_base.base.BaseActivity;
import com.ralrobex.beltevio_api.net.NetWorkManager;
import com.provider.lib_provider.stat.StatProvider;

import app.core2.common.AppListUtil;
import app.config2.AppState;
import app.core2.AppConstants;
import app.core2.AppSwitches;
import app.db.DbManager;
import app.router.RouteNavigator;
import app.router.ServiceProviders;
import e.e.um.UmengInitializer;
import app.common.util.AppContextHolder;
import app.base.common.util.BackgroundRunner;
import app.core2.util.LogUtil;
import app.util.ProcessUtil;
import app.core.base.util.SpHelper;

import crash.parcel.SpiderManHelper;

import ext.state.AppStateListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class App extends Application {

    /**
     * This is assigned only in the main process during onCreate, so it stays null in other
     * processes.
     */
    public static App instance;
    /**
     * Holds every created, not yet destroyed activity in creation order. The list is built only in
     * the main process and is null elsewhere.
     */
    public List<Activity> activities;

    public static App getInstance() {
        return instance;
    }

    public static List<Activity> getActivities(App app) {
        return app.activities;
    }

    public static boolean isCardListNeedRefresh() {
        return cardListNeedRefresh;
    }

    public List<AppStateListener> stateListeners;
    /**
     * Set by the tracker when the last started activity stops, and cleared on the next resume.
     */
    public boolean stoppedFlag;
    /**
     * Set by onTrimMemory for the UI_HIDDEN or BACKGROUND levels, or for COMPLETE when the app is
     * not in the foreground. It is cleared on the next resume.
     */
    public boolean trimmedToBackground;
    /**
     * Set by onTrimMemory for levels 20 to 40 and read through isCardListNeedRefresh.
     */
    public static boolean cardListNeedRefresh;
    public static final int STATE_NORMAL = 0;
    public static final int STATE_BACK_TO_FRONT = 1;
    public static final int STATE_FRONT_TO_BACK = 2;
    /**
     * Holds one of the three STATE_ values and is written by both the tracker and onTrimMemory.
     */
    public static int trimLevel = STATE_NORMAL;
    /**
     * Requests the main full-screen ad on the next resume. showFullAdNow clears it.
     */
    public boolean needSplashOnResume = false;
    /**
     * backgroundTime and foregroundTime hold the wall-clock milliseconds of the last move to the
     * background and the last return. Their difference feeds both the report's stay time and the
     * splash timeout.
     */
    public static long backgroundTime;
    public static long foregroundTime;
    /**
     * Skips the hot-start timeout in shouldShowSplash and lets the tracker try the splash without
     * a stop. trimLevel must still be STATE_BACK_TO_FRONT.
     */
    public boolean forceSplashAd = false;

    /**
     * The last resumed activity, set by the tracker.
     */
    public Activity currentActivity;
    /**
     * Set only through setTopActivity and returned by getTopActivity. The tracker never touches
     * it.
     */
    public Activity pendingActivity;
    /**
     * Simple class names that never get an unlock splash. The list is filled in the constructor.
     */
    public final List<String> noSplashActivities = new ArrayList<>();

    // Number of started activities
    public static int activeCount;

    /**
     * Simple class names that getAppState ignores when it checks whether an ordinary page is open.
     */
    public final List<String> adFreeActivities;
    /**
     * Simple class names of splash screens. canShowSplash refuses the full ad on these.
     */
    public final List<String> splashActivities;

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(base);
    }

    public Activity getActivity() {
        return currentActivity;
    }

    public void finishAllActivities() {
        // Finishes and removes each tracked activity through the iterator, which leaves the list
        // empty. A later remove from onActivityDestroyed then simply finds nothing.
        Iterator<Activity> it = activities.iterator();
        while (it.hasNext()) {
            Activity activity = it.next();
            LogUtil.log(" ---- finish activity " + activity.getLocalClassName());
            activity.finish();
            it.remove();
        }
    }

    /**
     * Returns 3 when no tracked BaseActivity outside adFreeActivities exists, 2 when no activity
     * is started or the current one is an ad-free BaseActivity, 1 otherwise, and -1 if anything
     * throws. Example: if none of the tracked activities is a BaseActivity, the result is 3.
     */
    public int getAppState() {
        try {
            if (activities == null || activities.isEmpty()) {
                return 3;
            }
            boolean hasOther = false;
            for (Activity activity : activities) {
                // Only BaseActivity subclasses count here; any other activity type is ignored.
                if (activity instanceof BaseActivity) {
                    if (!adFreeActivities.contains(activity.getClass().getSimpleName())) {
                        hasOther = true;
                    }
                }
            }
            if (!hasOther) {
                return 3;
            }
            if (isAppInBackground()) {
                return 2;
            }
            Activity activity = getActivity();
            if (activity instanceof BaseActivity
                    && adFreeActivities.contains(activity.getClass().getSimpleName())) {
                return 2;
            }
            return 1;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    public Activity getTopActivity() {
        return pendingActivity;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AppContextHolder.init(this);
        ARouter.init(this);
        // From Android P, processes cannot share a WebView data directory, so each non-main
        // process uses its own suffix before any WebView is created.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = Application.getProcessName();
            if (!getPackageName().equals(processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }
        AppListUtil.init(this);
        // initSdks and initOther are empty here. initSdks runs in every process; initOther runs
        // only in the main process, after the tracker is registered.
        initSdks();
        // Each cached key is reloaded from stored preferences only when it is empty. For the push
        // pairs, one empty half reloads both values.
        if (TextUtils.isEmpty(AppConstants.CacheInfo.gdtSdkKey)) {
            AppConstants.CacheInfo.gdtSdkKey = (String) SpHelper.get(this, "sp_config_gdt_sdk_key", "");
        }
        if (TextUtils.isEmpty(AppConstants.UserInfo.miPushId) || TextUtils.isEmpty(AppConstants.UserInfo.miPushKey)) {
            AppConstants.UserInfo.miPushId = (String) SpHelper.get(this, "sp_config_push_mi_id", "");
            AppConstants.UserInfo.miPushKey = (String) SpHelper.get(this, "sp_config_push_mi_key", "");
        }
        if (TextUtils.isEmpty(AppConstants.UserInfo.meizuPushId) || TextUtils.isEmpty(AppConstants.UserInfo.meizuPushKey)) {
            AppConstants.UserInfo.meizuPushId = (String) SpHelper.get(this, "sp_config_push_meizu_id", "");
            AppConstants.UserInfo.meizuPushKey = (String) SpHelper.get(this, "sp_config_push_meizu_key", "");
        }
        if (TextUtils.isEmpty(AppConstants.UserInfo.oppoPushId) || TextUtils.isEmpty(AppConstants.UserInfo.oppoPushKey)) {
            AppConstants.UserInfo.oppoPushId = (String) SpHelper.get(this, "sp_config_push_oppo_id", "");
            AppConstants.UserInfo.oppoPushKey = (String) SpHelper.get(this, "sp_config_push_oppo_key", "");
        }
        // Everything from here up to the Umeng step runs only in the app's own main process.
        if (getPackageName().equals(ProcessUtil.getCurrentProcessName(this))) {
            // These steps go to BackgroundRunner.runInBackground instead of running inline. The
            // stat provider starts only when the global review switch is off and the stored
            // privacy flag is "1".
            BackgroundRunner.runInBackground(() -> {
                SpiderManHelper.init(this);
                NetWorkManager.getRequest();
                if (!AppSwitches.isReviewGlobal()
                        && "1".equals(SpHelper.get(this, "sp_authorized_privacy", ""))) {
                    StatProvider statProvider = ServiceProviders.getStatProvider();
                    if (statProvider != null) {
                        statProvider.start();
                    }
                }
            });
            // instance and activities are assigned before registerLifecycle because the tracker
            // adds to the list from the first onActivityCreated.
            instance = this;
            activities = new ArrayList<>();
            DbManager.init(this);
            registerLifecycle();
            initOther();
            ServiceProviders.getLockServiceProvider();
        }
        // Umeng initialisation depends on the same privacy flag and runs in every process, not
        // only the main one.
        if ("1".equals(SpHelper.get(this, "sp_authorized_privacy", ""))) {
            LogUtil.log(" ====== 初始化Umeng SDK init");
            UmengInitializer.initUmeng(this);
        } else {
            LogUtil.log(" ====== 不初始化Umeng SDK preInit");
        }
    }

    private void registerLifecycle() {
        registerActivityLifecycleCallbacks(new ActivityLifecycleTracker(this));
    }

    public void initSdks() {

    }

    public void initOther() {

    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        LogUtil.log(" ---- on trim memory " + level);
        // Levels 20 to 40 span TRIM_MEMORY_UI_HIDDEN (20) through TRIM_MEMORY_BACKGROUND (40).
        if (level >= 20 && level <= 40) {
            setCardListNeedRefresh(true);
        }
        // Other levels leave trimmedToBackground unchanged. If the flag is still true from an
        // earlier call, backgroundTime is taken again below.
        if (level == ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN
                || level == ComponentCallbacks2.TRIM_MEMORY_BACKGROUND) {
            trimmedToBackground = true;
        } else if (level == ComponentCallbacks2.TRIM_MEMORY_COMPLETE) {
            // TRIM_MEMORY_COMPLETE counts as background only when ProcessUtil reports the app as
            // not in the foreground.
            trimmedToBackground = !ProcessUtil.isAppForeground(this);
        }
        if (trimmedToBackground) {
            backgroundTime = System.currentTimeMillis();
            trimLevel = STATE_FRONT_TO_BACK;
            LogUtil.log("onTrimMemory: TRIM_MEMORY_UI_HIDDEN || TRIM_MEMORY_BACKGROUND");
        } else {
            trimLevel = STATE_NORMAL;
        }
    }

    /**
     * Returns activeCount, the number of started activities. getTrimLevelValue returns trimLevel.
     */
    public static int getTrimLevel() {
        return activeCount;
    }

    /**
     * Both counters return the value before the change, for example 0 when the first activity
     * starts.
     */
    public static int incrementActiveCount() {
		return activeCount++;
	}

    public static int decrementActiveCount() {
        return activeCount--;
    }

	public static boolean isForceSplashAd(App app) {
		return app.forceSplashAd;
	}

	public static void setCardListNeedRefresh(boolean cardListNeedRefreshFlag) {
        LogUtil.log(" ---- set card list need refresh " + cardListNeedRefreshFlag);
        cardListNeedRefresh = cardListNeedRefreshFlag;
    }

    public static long getForegroundTime() {
        return foregroundTime;
    }

    public static int getTrimLevelValue() {
        return trimLevel;
    }

    // True when no activity is started
    public static boolean isAppInBackground() {
        return activeCount == 0;
    }

    public boolean hasMultipleActivities() {
        return activities != null && activities.size() > 1;
    }

    public static long setBackgroundTime(long backgroundTime) {
		return App.backgroundTime = backgroundTime;
	}

	public static boolean setStoppedFlag(App app, boolean stoppedFlag) {
		return app.stoppedFlag = stoppedFlag;
	}

	public static void reportStatusChange(App app, boolean toBackground) {
		app.reportAppStatus(toBackground);
	}

	private void reportAppStatus(boolean toBackground) {
        // Stay time is measured in seconds. On a resume, background at 100000 ms and foreground at
        // 130000 ms give 30. On a stop, backgroundTime is the newer value, so the result is
        // negative.
        long stayTime = (foregroundTime - backgroundTime) / 1000;
        Activity activity = getActivity();
        String activityPath;
        // The path is getPath() when that is non-empty, otherwise the simple class name, or ""
        // when there is no current activity.
        if (activity == null) {
            activityPath = "";
        } else if (activity instanceof BaseActivity) {
            BaseActivity baseActivity = (BaseActivity) activity;
            if (!TextUtils.isEmpty(baseActivity.getPath())) {
                activityPath = baseActivity.getPath();
            } else {
                activityPath = activity.getClass().getSimpleName();
            }
        } else {
            activityPath = activity.getClass().getSimpleName();
        }
        LogUtil.log(" ==== App前后台切换 " + toBackground + "  " + activity + "  " + stayTime + "  " + activityPath);
        // The report goes out before listeners are called, and each listener then gets the same
        // direction flag.
        ServiceProviders.getReportServiceProvider().reportClick(new AppStatusChangeStat(this, toBackground, activityPath, stayTime));
        if (stateListeners != null) {
            if (!stateListeners.isEmpty()) {
                for (AppStateListener callback : stateListeners) {
                    callback.onStateChanged(toBackground);
                }
            }
        }
    }

    public static Activity setCurrentActivity(App app, Activity activity) {
		return app.currentActivity = activity;
	}

	public static long setForegroundTime(long foregroundTime) {
		return App.foregroundTime = foregroundTime;
	}

	public void setTopActivity(Activity activity) {
        pendingActivity = activity;
    }

    public static boolean setTrimmedToBackground(App app, boolean trimmedToBackground) {
		return app.trimmedToBackground = trimmedToBackground;
	}

	public App() {
        noSplashActivities.add("CowActivity");
        noSplashActivities.add("PopupActivity");
        noSplashActivities.add("WifiStatusDialogActivity");
        noSplashActivities.add("OptimizeProgressDialogActivity");

        adFreeActivities = new ArrayList<>();
        adFreeActivities.add("CowActivity");
        adFreeActivities.add("PopupActivity");

        splashActivities = new ArrayList<>();
        splashActivities.add("SplashActivity");
        splashActivities.add("HotRestartSplashActivity");
    }

    /**
     * Returns false only for activities listed in splashActivities.
     */
    public boolean canShowSplash(Activity newActivity) {
        boolean isSplashActivity = splashActivities.contains(newActivity.getClass().getSimpleName());
        return !isSplashActivity;
    }

    // Decides whether the unlock splash is shown when the app comes back from the background
    public boolean shouldShowSplash(Activity activity) {
        LogUtil.log(" ==== 后台停留时间 ==== " + (foregroundTime - backgroundTime) + "  forceSplashAd " + forceSplashAd);
        // Only a return from background (trimLevel 1) while no hot-restart splash is open can show it;
        // activities in noSplashActivities never do.
        if (trimLevel == STATE_BACK_TO_FRONT && !AppState.isHotSplashShowing) {
            boolean haveSplash = false;
            if (!noSplashActivities.contains(activity.getClass().getSimpleName())) {
                // The stored value must be an Integer. A value of 1 enables the splash on every
                // unlock, and the default 0 keeps it off.
                haveSplash = 1 == (int) SpHelper.get(this, "splash_every_unlock_show", 0);
            }
            LogUtil.log(" ==== 后台停留时间 ==== " + (foregroundTime - backgroundTime) + "  forceSplashAd " + forceSplashAd + "  " + haveSplash);
            if (!haveSplash) {
                return false;
            }
            if (forceSplashAd) {
                return true;
            }
            if (AppSwitches.isSplashHotStart()) {
                // Example: with the default splash_out_time of 2, background at 50000 ms and
                // foreground at 53500 ms gives 3500 ≥ 2000, so the splash shows.
                return foregroundTime - backgroundTime >= (int) SpHelper.get(this, "splash_out_time", 2) * 1000;
            }
            return true;
        }
        return false;
    }

    public void setForceSplashAd(boolean forceSplashAd) {
        this.forceSplashAd = forceSplashAd;
    }

    public static int setTrimLevel(int trimLevel) {
        return App.trimLevel = trimLevel;
    }

    public void setNeedSplashOnResume(boolean needSplashOnResume) {
        this.needSplashOnResume = needSplashOnResume;
    }

    public static boolean isTrimmedToBackground(App app) {
		return app.trimmedToBackground;
	}

	public static boolean isStoppedFlag(App app) {
		return app.stoppedFlag;
	}

	public static void showUnlockSplash(App app) {
		app.showUnlockSplashNow();
	}

	private void showUnlockSplashNow() {
        // currentActivity must already be set. An activity listed in noSplashActivities suppresses
        // the splash.
        if (noSplashActivities.contains(currentActivity.getClass().getSimpleName())) {
            return;
        }
        // The app is checked again after 500 ms, so nothing opens if it has gone back to the
        // background in the meantime.
        BackgroundRunner.runDelayed(() -> {
            if (isAppInBackground()) {
                return;
            }
            Object every = SpHelper.get(this, "splash_every_unlock_type", "start");
            // The stored type defaults to "start", which opens the hot-restart splash. Any other
            // value opens a full-screen page with the stored scene id.
            if ("start".equals(every)) {
                RouteNavigator.openHotRestartSplash("");
            } else {
                String sceneId = (String) SpHelper.get(this, "splash_every_unlock_scene_id", "");
                RouteNavigator.openActivityOnlyFull("", sceneId);
            }
        }, 500);
    }

    public static boolean needsSplashOnResume(App app) {
		return app.needSplashOnResume;
	}

	public static void showFullAd(App app) {
		app.showFullAdNow();
	}

	/**
	 * synchronized makes concurrent calls on this App run one at a time.
	 */
	private synchronized void showFullAdNow() {
        // The request is cleared before the guide check, so it is used up even when no ad gets
        // scheduled.
        setNeedSplashOnResume(false);
        Object guideCompleted = SpHelper.get(this, "sp_newcomer_reward_guide_completed", "");
        if (!"1".equals(guideCompleted)) {
            return;
        }
        int delaySecond = (int) SpHelper.get(this, "sp_main_full_delay_time", 0);
        // Example: a stored 3 gives 3 * 1000L = 3000 ms, and the long multiplication cannot
        // overflow int. currentActivity is read when the task runs, not when it is scheduled.
        BackgroundRunner.runDelayed(() -> {
            String sceneId = (String) SpHelper.get(this, "sp_main_full_scene_id", "");
            ServiceProviders.getCommonAdProvider().showAd(sceneId, currentActivity, new MainFullAdCallback(this));
        }, delaySecond * 1000L);
    }

    public void removeStateListener(AppStateListener callback) {
        // List.remove drops only the first occurrence of the callback.
        if (stateListeners != null) {
            stateListeners.remove(callback);
        }
    }

    public void addStateListener(AppStateListener callback) {
        // The list is created lazily. Duplicates are accepted, so a listener added twice is called
        // twice for each change.
        if (stateListeners == null) {
            stateListeners = new ArrayList<>();
        }
        stateListeners.add(callback);
        // A new listener immediately receives the current isAppInBackground() value.
        callback.onStateChanged(isAppInBackground());
    }
}
