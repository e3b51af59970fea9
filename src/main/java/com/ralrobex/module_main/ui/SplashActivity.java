/*
 * Runs the launch as a chain of callbacks: initView requests app init, showAppInit decides whether
 * consent is needed, startUpdate checks for an update while a progress animation runs, showUpdate
 * or its error moves on to the splash ad, and checkUpdateAndLeave ends the chain once. The helper
 * objects built with this activity (progress and count listeners, SplashStartTask) read and drive
 * its state through the public static accessors. finished blocks a second exit, and onlyShow
 * decides whether leaving opens the main screen or only finishes.
 */
package com.ralrobex.module_main.ui;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.provider.lib_provider.stat.StatProvider;
import com.ralrobex.beltevio_api.bean.ADPreloadConfig;
import com.ralrobex.beltevio_api.bean.AppInitBean;
import com.ralrobex.beltevio_api.bean.UpdateBean;
import com.ralrobex.lib_base.base.BaseActivity;
import com.ralrobex.lib_base.widget.ConfirmDialog;
import com.ralrobex.lib_base.widget.UpdateDialog;
import com.ralrobex.module_main.R;
import com.ralrobex.module_main.ui.widget.AgreementPrivacyDialog;

import analytics.events.SplashAuthorizeParams;
import analytics.events.SplashCountAnimListener;
import analytics.events.SplashProgressListener;
import analytics.events.SplashRegionReviewParams;
import analytics.events.SplashStartParams;
import analytics.events.SplashStartTask;
import analytics.events.SplashUpdateCancelParams;
import analytics.events.SplashUpdateOkParams;
import app.config2.AppState;
import app.core.App;
import app.core.base.util.SpHelper;
import app.core2.AppStatus;
import app.router.ServiceProviders;
import app.ui.contract.AdPreloadContract;
import app.ui.contract.AppInitContract;
import app.ui.contract.UpdateContract;
import app.ui.presenter.AdPreloadPresenter;
import app.ui.presenter.AppInitPresenter;
import app.ui.presenter.UpdatePresenter;
import e.e.um.UmengInitializer;

import java.util.Arrays;
import java.util.List;

/**
 * Launcher. First start: privacy consent (AgreementPrivacyDialog, accept stores
 * sp_authorized_privacy). Then app init and the update check against the server, whose config is
 * stored in prefs and AppState, the splash ad (SplashStartTask), an update dialog when the server
 * offers a new version, and the main screen. Opened over the main screen ("onlyShow" or when the
 * consent was withdrawn) it finishes instead of opening the main screen again.
 */
@Route(path = "/main/splash_activity")
public class SplashActivity extends BaseActivity implements AgreementPrivacyDialog.AgreeCallback,
        AppInitContract.View2, UpdateContract.View2, AdPreloadContract.View2 {

    public ViewGroup container;
    public TextView skipView;
    public View interceptButton;
    public ProgressBar progressBar;
    public TextView progressText;
    public ValueAnimator loadingAnimator;
    /**
     * Null until the update check answers; after an error it is an empty UpdateBean without a
     * download, so leaving goes straight to the main screen.
     */
    public UpdateBean updateInfo;
    /**
     * True when started with the onlyShow extra; then leaving only finishes this activity.
     */
    public boolean onlyShow;
    public boolean pendingFlag;
    /**
     * Set on the first preloadAds call, so the preload config is requested at most once per
     * activity, even when that request fails.
     */
    public boolean preloadRequested;
    /**
     * Set by the first checkUpdateAndLeave; the skip button and triggerCheckUpdate can both call
     * it, and only the first call acts.
     */
    public boolean finished;

    public AppInitPresenter appInitPresenter;
    public UpdatePresenter updatePresenter;
    public AdPreloadPresenter adPreloadPresenter;

    /**
     * Static accessors and triggers for helper objects that receive this activity, such as the
     * progress listener, the count listener and SplashStartTask; the triggers reach the private
     * steps loadingDone, checkUpdateAndLeave and preloadAds.
     */
    public static UpdateBean getUpdateInfo(SplashActivity a) { return a.updateInfo; }
    public static View getInterceptButton(SplashActivity a) { return a.interceptButton; }
    public static TextView getSkipView(SplashActivity a) { return a.skipView; }
    public static ViewGroup getContainerLayout(SplashActivity a) { return a.container; }
    public static ProgressBar getProgressBar(SplashActivity a) { return a.progressBar; }
    public static TextView getProgressText(SplashActivity a) { return a.progressText; }
    public static ValueAnimator getLoadingAnimator(SplashActivity a) { return a.loadingAnimator; }
    public static void setLoadingAnimator(SplashActivity a, ValueAnimator animator) { a.loadingAnimator = animator; }
    public static void setPendingFlag(SplashActivity a, boolean pending) { a.pendingFlag = pending; }
    public static boolean isOnlyShow(SplashActivity a) { return a.onlyShow; }
    public static void onLoadingDone(SplashActivity a, int progress) { a.loadingDone(progress); }
    public static void triggerCheckUpdate(SplashActivity a) { a.checkUpdateAndLeave(); }
    public static void triggerPreloadAds(SplashActivity a) { a.preloadAds(); }

    /**
     * The presenters are kept in fields for the calls made from initView and the view callbacks,
     * and returned as a list to the base class.
     */
    @Override
    public List initPresenter() {
        appInitPresenter = new AppInitPresenter();
        updatePresenter = new UpdatePresenter();
        adPreloadPresenter = new AdPreloadPresenter();
        return Arrays.asList(appInitPresenter, updatePresenter, adPreloadPresenter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.module_main_activity_splash;
    }

    @Override
    public String getPath() {
        return "splash";
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // BaseActivity closes every page while the app status is "stopped".
        AppStatus.getInstance().setStatus(1);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        // Read first, so the start report can record whether this is a plain launch or an onlyShow
        // visit.
        onlyShow = getIntent().getBooleanExtra("onlyShow", false);
        container = findViewById(R.id.fl_container);
        skipView = findViewById(R.id.tv_skip);
        interceptButton = findViewById(R.id.v_intercept);
        progressBar = findViewById(R.id.pb_splash_progress);
        progressText = findViewById(R.id.tv_splash_progress);
        // Skip goes through the guarded exit, so the update prompt can still appear and any later
        // exit call does nothing.
        skipView.setOnClickListener(v -> checkUpdateAndLeave());
        ServiceProviders.getReportServiceProvider().reportClick(new SplashStartParams(this, onlyShow ? "only_show" : "launcher"));
        // The answer arrives in showAppInit, or in showAppInitError when the request fails.
        appInitPresenter.appInit();
    }

    /**
     * Not calling super means back never closes the splash; it leaves only through openMain.
     */
    @Override
    public void onBackPressed() {
        // 屏蔽返回键
    }

    /**
     * Stored consent wins, so a returning user goes straight to startUpdate; otherwise
     * show_privacy "1" opens the consent dialog, which reaches onAgree through AgreeCallback, and
     * any other value counts as consent and calls onAgree directly.
     */
    @Override
    public void showAppInit(AppInitBean bean) {
        if ("1".equals(SpHelper.get(this, "sp_authorized_privacy", ""))) {
            startUpdate();
        } else if ("1".equals(bean.show_privacy)) {
            AgreementPrivacyDialog.create(getPath()).show(getSupportFragmentManager(), AgreementPrivacyDialog.class.getCanonicalName());
        } else {
            onAgree();
        }
    }

    @Override
    public void showAppInitError(Throwable e) {
        // A failed init is treated as a request for consent, so a user who never agreed still sees
        // the dialog, while one who did goes on as usual.
        AppInitBean bean = new AppInitBean();
        bean.show_privacy = "1";
        showAppInit(bean);
    }

    @Override
    public void onAgree() {
        // The flag is stored first, so a restart after this point skips the dialog; analytics
        // setup and the stat start run only after consent.
        SpHelper.put(this, "sp_authorized_privacy", "1");
        ServiceProviders.getReportServiceProvider().reportClick(new SplashAuthorizeParams(this));
        UmengInitializer.initUmeng(getApplication());
        StatProvider statProvider = ServiceProviders.getStatProvider();
        // The stat provider can be absent, and then the start report is skipped.
        if (statProvider != null) {
            statProvider.start();
        }
        startUpdate();
    }

    private void startUpdate() {
        // The animator runs while checkUpdate is in flight; showUpdate or showUpdateError continue
        // the chain.
        startLoadingAnimator();
        updatePresenter.checkUpdate();
    }

    @Override
    public void showUpdate(UpdateBean bean) {
        updateInfo = bean;
        // The config is stored before the ad, so everything started afterwards reads the new
        // values.
        storeConfig(bean);
        showSplashAd();
    }

    @Override
    public void showUpdateError(String msg) {
        // Without an answer the app runs on the config stored last time.
        updateInfo = new UpdateBean();
        // storeConfig is skipped here, and the empty bean has no download, so no update prompt
        // follows.
        showSplashAd();
    }

    private void showSplashAd() {
        // Without an ad provider the bar jumps to 100% and the activity leaves at once.
        if (ServiceProviders.getCommonAdProvider() == null) {
            loadingDone(100);
            checkUpdateAndLeave();
            return;
        }
        // post queues the task on the main thread, so it runs after the current callback returns
        // and once the container is attached.
        container.post(new SplashStartTask(this));
    }

    /** Puts the server's config where the app reads it (AppSwitches, pages, hot restart ad). */
    private void storeConfig(UpdateBean bean) {
        // Module visibility and the start scene ids go to AppState in memory; the rest goes to
        // preferences.
        AppState.setHideModules(bean.hideModules);
        AppState.sceneIdStart = bean.sceneIdStart;
        AppState.sceneIdStart1 = bean.sceneIdStart1;
        AppState.sceneIdStart2 = bean.sceneIdStart2;
        if (bean.apiConfig != null) {
            // apiConfig is stored as Gson JSON text and only when present, so a missing one keeps
            // the last stored value.
            SpHelper.put(this, "sp_h5_key_fields", new Gson().toJson(bean.apiConfig));
        }
        // String switches go through putIfSet, so a field missing from the answer keeps the
        // earlier value instead of clearing it.
        putIfSet("sp_is_review_global", bean.isReviewGlobal);
        putIfSet("sp_has_walk", bean.hasWalk);
        putIfSet("sp_has_lock", bean.hasLock);
        putIfSet("sp_has_out", bean.hasOut);
        putIfSet("sp_has_idiom", bean.hasIdiom);
        putIfSet("sp_has_turntable", bean.hasTurntable);
        putIfSet("sp_has_wallpaper", bean.hasWallpaper);
        putIfSet("sp_home_default_tab", bean.homeDefaultTab);
        putIfSet("sp_splash_hot_start", bean.splashHotStart);
        putIfSet("sp_scrap_style", bean.scrapStyle);
        putIfSet("sp_qj_newcomer", bean.qjNewcomer);
        putIfSet("sp_auto_load_ad_enable", bean.autoLoadAdEnable);
        // These three are written on every answer, whatever their value.
        SpHelper.put(this, "sp_main_full_delay_time", bean.mainFullDelayTime);
        SpHelper.put(this, "scratch_guide_money", bean.scratchGuideMoney);
        SpHelper.put(this, "scratch_guide_coin", bean.scratchGuideCoin);
        // Reports the review flag as received, whether or not it was set.
        ServiceProviders.getReportServiceProvider().reportClick(new SplashRegionReviewParams(this, bean.isReviewGlobal));
    }

    private void putIfSet(String key, String value) {
        // Null means the field was not sent; an empty string is still stored.
        if (value != null) {
            SpHelper.put(this, key, value);
        }
    }

    private void preloadAds() {
        // Reached through triggerPreloadAds; the flag is set before the request, so any later call
        // does nothing.
        if (!preloadRequested) {
            preloadRequested = true;
            adPreloadPresenter.adPreloadConfig();
        }
    }

    @Override
    public void showAdPreloadConfig(ADPreloadConfig bean) {
        // Only the callback source is kept, and only when present.
        if (bean.callback_source != null) {
            SpHelper.put(this, "sp_callback_source_ad", bean.callback_source);
        }
    }

    /**
     * Errors are ignored, and since preloadRequested stays set, the config is not requested again
     * by this activity.
     */
    @Override
    public void showAdPreloadError(String msg) {
    }

    private void startLoadingAnimator() {
        // Climbs from 0 to 90 over five seconds and stops there; any higher value comes only from
        // loadingDone.
        loadingAnimator = ValueAnimator.ofInt(0, 90).setDuration(5000);
        // Both listeners receive this activity and act on it through the static accessors.
        loadingAnimator.addUpdateListener(new SplashProgressListener(this));
        loadingAnimator.addListener(new SplashCountAnimListener(this));
        loadingAnimator.start();
    }

    private void loadingDone(int progress) {
        // The animator is cancelled first so a later update from it cannot overwrite the value set
        // here.
        if (loadingAnimator != null) {
            loadingAnimator.cancel();
        }
        progressBar.setProgress(progress);
        // The percentage is formatted into the loading string, e.g. 100 puts "100%" into the text.
        progressText.setText(getString(R.string.module_main_splash_loading, progress + "%"));
    }

    /** After the ad: the update dialog when the server offers a new version, else the main screen. */
    private void checkUpdateAndLeave() {
        // Only the first call continues; later skip taps or triggers return here.
        if (finished) {
            return;
        }
        finished = true;
        // updateInfo is still null when this runs before the update check answers, as with an
        // early skip, and then the main screen opens.
        if (updateInfo != null && !TextUtils.isEmpty(updateInfo.download)) {
            ConfirmDialog.create(this)
                    .setDialogTitle(getString(R.string.lib_base_update_title))
                    .setContent(updateInfo.alert)
                    .setConfirmButtonText(getString(R.string.module_main_update_now))
                    .setCancelButtonText(getString(R.string.module_main_update_later))
                    .setConfirmClickListener(v -> {
                        // Confirm opens the download dialog and does not open the main screen, so
                        // the splash stays under it.
                        ServiceProviders.getReportServiceProvider().reportClick(new SplashUpdateOkParams(this));
                        UpdateDialog.create(updateInfo.download).show(getSupportFragmentManager(), UpdateDialog.class.toString());
                    })
                    .setCancelClickListener(v -> {
                        // Cancel reports the refusal and continues as if no update were offered.
                        ServiceProviders.getReportServiceProvider().reportClick(new SplashUpdateCancelParams(this));
                        openMain();
                    }).show();
        } else {
            openMain();
        }
    }

    private void openMain() {
        // Both flags are set on every exit that goes through openMain.
        AppState.isPrivacyAccepted = true;
        AppState.isNotificationEnabled = true;
        // Over a running main screen the splash only uncovers it.
        if (!onlyShow && ServiceProviders.getBaseProvider().getMainActivity() == null) {
            MainActivity.startMainActivity(this, null, getRUrl());
        }
        // finish runs in both cases, so the splash never stays on the back stack.
        finish();
    }

    @Override
    public void onDestroy() {
        // Cancelling keeps the listeners from touching this activity's views after it is
        // destroyed.
        if (loadingAnimator != null) {
            loadingAnimator.cancel();
        }
        super.onDestroy();
    }
}
