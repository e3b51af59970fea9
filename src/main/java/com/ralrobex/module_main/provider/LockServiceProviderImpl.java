/*
 * Lock-screen service provider, registered as an ARouter route, that gathers the state deciding
 * when a lock screen may appear. init starts a one-second polling stream and a 30-minute report
 * stream, both given this provider, and then restores the saved lock date, cooldown time and daily
 * counters from SpHelper. loadCommonConfig stores the server config in commonLoad and copies its
 * splash and auto-check settings into SpHelper. shouldLock reads commonLoad and the counters.
 * restart fetches scene IDs, clears commonLoad and starts a new one-second ticker. Static helpers
 * expose commonLoad, tickDisposable and config loading to code outside the class.
 */
package com.ralrobex.module_main.provider;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralrobex.beltevio_api.bean.CommonLoadBean;
import com.ralrobex.beltevio_api.net.ApiHelper;
import com.provider.lib_provider.main.ILockServiceProvider;

import app.config2.AppState;
import app.core.App;
import app.core2.AppSwitches;
import app.base.common.util.BackgroundRunner;
import app.base.common.util.CheckUtil;
import app.common.base.util.DateUtil;
import app.core2.util.LogUtil;
import app.core.base.util.SpHelper;
import app.lock.service.LockReportTicker;
import app.lock.service.LockStatusPoller;
import app.lock.service.LockStatusTicker;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 锁屏
 **/
@Route(path = "/main/main_lock_service")
public class LockServiceProviderImpl implements ILockServiceProvider {

	public AtomicBoolean firstLoad = new AtomicBoolean(true);

	/**
	 * Stays null until a commonLoad response succeeds, and restart sets it back to null, so
	 * shouldLock returns false until the config is loaded again.
	 */
	public CommonLoadBean commonLoad;
	public Disposable tickDisposable;
	public Disposable periodDisposable;
	public Disposable updateDisposable;
	public Disposable retryDisposable;

	/**
	 * Static accessors let code that holds a provider read or replace these fields; runCommonLoad
	 * is the only outside way to trigger the private loadCommonConfig.
	 */
	public static CommonLoadBean getCommonLoad(LockServiceProviderImpl p) { return p.commonLoad; }
	public static void runCommonLoad(LockServiceProviderImpl p) { p.loadCommonConfig(); }
	public static Disposable getTickDisposable(LockServiceProviderImpl p) { return p.tickDisposable; }
	public static void setTickDisposable(LockServiceProviderImpl p, Disposable disposable) { p.tickDisposable = disposable; }

	// 上次锁屏激活日期
	public String lastLockDate;
	// 上次锁屏时间
	public long lastLockCdTime;
	// 今日锁屏次数
	public int lockCount;
	// 今日弹窗次数
	public int alertCount;
	// 今日自启动次数
	public int autoStartCount;
	// Home back退出广告次数
	public int homeBackVideoCount;

	@Override
	public void init(Context context) {
		// The first tick fires at once and then one every 1000 ms; the Disposable is kept in
		// tickDisposable so the subscription can be reached later.
		tickDisposable = Observable.interval(0L, 1000L, TimeUnit.MILLISECONDS).subscribe(new LockStatusPoller(this));
		Observable.interval(0L, 30L, TimeUnit.MINUTES).subscribe(new LockReportTicker(this));
		// Each cast relies on the value being stored with the same type as its default: a String,
		// a long and ints, matching what SpHelper.put writes elsewhere in this class.
		lastLockDate = (String) SpHelper.get(null, "last_lock_screen_date", "");
		lastLockCdTime = (long) SpHelper.get(null, "last_lock_screen_cd_time", 0L);
		lockCount = (int) SpHelper.get(null, "lock_screen_count", 0);
		alertCount = (int) SpHelper.get(null, "app_alert_count", 0);
		homeBackVideoCount = (int) SpHelper.get(null, "sp_home_back_video_count", 0);
	}

	/**
	 * 重新初始化
	 */
	@Override
	public void restart() {
		// checkUpdate keeps retrying once a second until it succeeds, so the scene IDs in AppState
		// are eventually refreshed.
		checkUpdate();
		commonLoad = null;
		// The new subscription uses LockStatusTicker rather than the LockStatusPoller that init
		// uses, and it replaces the stored tickDisposable reference.
		tickDisposable = Observable.interval(0L, 1000L, TimeUnit.MILLISECONDS).subscribe(new LockStatusTicker(this));
	}

	@Override
	public void release() {

	}

	/** The server's config changes once the newcomer reward is taken: load it again. */
	@Override
	public void onNewcomerGuideCompleted() {
		loadCommonConfig();
	}

	private void loadCommonConfig() {
		// Errors are only printed; unlike checkUpdate there is no retry here, so commonLoad stays
		// as it was after a failed request.
		ApiHelper.toSubscribe(ApiHelper.getRequest().commonLoad(), result -> {
			commonLoad = result;
			// Settings are copied to SpHelper only when the response carries appOGraw; otherwise
			// commonLoad is still set, but no keys change.
			if (CheckUtil.isNotNull(commonLoad, commonLoad.appOGraw)) {
				SpHelper.put(null, "splash_every_unlock_show", result.appOGraw.everyUnlockShow);
				SpHelper.put(null, "splash_out_time", result.appOGraw.everyUnlockTime);
				SpHelper.put(null, "splash_every_unlock_type", result.appOGraw.everyUnlockType);
				SpHelper.put(null, "splash_every_unlock_scene_id", result.appOGraw.everyUnlockSceneID);
				SpHelper.put(null, "sp_auto_wifi_enhance_type", result.appOGraw.initAppCheckType);
				SpHelper.put(null, "sp_auto_wifi_enhance_interval_time", result.appOGraw.initAppCheckTime);
				SpHelper.put(null, "sp_main_full_scene_id", result.mainFullSceneId);
				// 新人红包可领取时标记引导未完成
				SpHelper.put(null, "sp_newcomer_reward_guide_completed",
						TextUtils.equals(result.noviceRedBag.canGet, "1") ? "0" : "1");
			}
		}, Throwable::printStackTrace);
	}

	/**
	 * On success the three start scene IDs are written to static AppState fields; on failure the
	 * request is posted again after 1000 ms, with no limit on attempts.
	 */
	private void checkUpdate() {
		ApiHelper.toSubscribe(ApiHelper.getRequest().update(), bean -> {
			AppState.sceneIdStart = bean.sceneIdStart;
			AppState.sceneIdStart1 = bean.sceneIdStart1;
			AppState.sceneIdStart2 = bean.sceneIdStart2;
		}, e -> {
			e.printStackTrace();
			// 重试
			BackgroundRunner.postDelayed(() -> checkUpdate(), 1000L);
		});
	}

	/**
	 * The Intent is built from the application context and targets cls directly.
	 */
	private <T> Intent createIntent(Context context, Class<T> cls) {
		return new Intent(context.getApplicationContext(), cls);
	}

	/**
	 * True only with config present, app in background, lock switch on, showNum > 0 and the
	 * codeTime cooldown elapsed. It also resets the daily counters when the date has changed.
	 */
	private boolean shouldLock() {
		// 锁屏配置不存在 || 应用在前台
		if (commonLoad == null || commonLoad.appOGraw == null || !App.isAppInBackground() ||
				!AppSwitches.hasLock()
				// 锁屏关闭
				|| commonLoad.appOGraw.showNum <= 0) {
			return false;
		}
		// 新的一天
		resetDailyCountersIfNewDay();
		// 间隔
		long now = SystemClock.elapsedRealtime();
		// Logs the elapsed time since the last lock next to the cooldown, both in milliseconds.
		LogUtil.log(" ==== 锁屏 === " + (now - lastLockCdTime) + "  " + (commonLoad.appOGraw.codeTime * 1000L));
		// Both times come from SystemClock.elapsedRealtime, which counts from boot. For example,
		// with codeTime 30, a last lock at 100000 and now at 125000, 25000 is below 30000, so the
		// result is false.
		return now - lastLockCdTime >= commonLoad.appOGraw.codeTime * 1000L;
	}

	private void resetDailyCountersIfNewDay() {
		String currentDate = DateUtil.getCurrentDate();
		// Compares the date string from DateUtil with the stored one; any difference counts as a
		// new day and zeroes all five counters.
		if (!currentDate.equals(lastLockDate)) {
			// Each zeroed value is written back under the same key that init reads, so a later
			// init does not restore the old day's numbers.
			lockCount = 0;
			lastLockCdTime = 0L;
			alertCount = 0;
			autoStartCount = 0;
			homeBackVideoCount = 0;
			SpHelper.put(null, "lock_screen_count", lockCount);
			SpHelper.put(null, "last_lock_screen_cd_time", lastLockCdTime);
			SpHelper.put(null, "app_alert_count", alertCount);
			SpHelper.put(null, "app_auto_start_count", autoStartCount);
			SpHelper.put(null, "sp_home_back_video_count", homeBackVideoCount);
		}
		// The date is saved on every call, even when it has not changed.
		lastLockDate = currentDate;
		SpHelper.put(null, "last_lock_screen_date", currentDate);
	}

}
