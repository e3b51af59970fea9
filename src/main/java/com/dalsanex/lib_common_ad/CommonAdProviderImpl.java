/*
 * Routed ad provider that sets up the GroMore mediation SDK and the GDT SDK, then forwards preload
 * and show requests to AdPreloader and the AdPreloader2 singleton. init reads the stored privacy
 * consent, stores the context on AdPreloader2 and starts GroMore; later preload calls given a null
 * activity fall back to that stored context, so init must run before them. startCountdown keeps a
 * timed subscription in the public disposable field, which getDisposable exposes to the
 * PreloadConfigConsumer holding this provider. SdkInitCallback, AdPrivacyConfig,
 * SettingConfigLoadCallback and AdListenerWrapper also receive this instance.
 */
package com.dalsanex.lib_common_ad;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bytedance.msdk.api.v2.GMAdConfig;
import com.bytedance.msdk.api.v2.GMConfigUserInfoForSegment;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.provider.lib_provider.common_ad.ICommonAdProvider;
import com.qq.e.comm.managers.GDTAdSdk;

import app.ad.callback.AdCallback;
import app.ad.callback.AdEventListener;
import app.ad.callback.RewardAdCallback;
import app.core2.AppConstants;
import app.core2.util.LogUtil;
import app.core.base.util.SpHelper;
import app.ad.init.AdListenerWrapper;
import app.ad.init.AdPrivacyConfig;
import app.ad.init.PreloadConfigConsumer;
import app.ad.init.SdkInitCallback;
import app.ad.init.SettingConfigLoadCallback;
import app.ad.init.TtCustomController;
import app.ad.preload.AdPreloader;
import app.ad.preload.AdPreloader2;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.concurrent.TimeUnit;

@Route(path = "/common_ad/provider")
public class CommonAdProviderImpl implements ICommonAdProvider {

    //倒计时
    public Disposable disposable;

    @Override
    public void init(Context context) {
        // Consent counts only when the stored value is exactly "1"; a missing value defaults to
        // "", so consent is false.
        boolean hasAuthorizedUserPrivacy = "1".equals(SpHelper.get(context, "sp_authorized_privacy", ""));
        // Must happen before any preload call that passes a null activity, since those read this
        // context instead.
        AdPreloader2.getInstance().context = context;
        initGroMoreSdk(context, hasAuthorizedUserPrivacy);
    }

    @Override
    public void startCountdown() {
        // intervalRange(start 0, count 29, delay 0, period 1000 ms) emits 0 at once, then 1 to 28
        // one second apart, and completes after 28 seconds. Each value goes to
        // PreloadConfigConsumer, and errors are only printed.
        disposable = Observable.intervalRange(0L, 29L, 0L, 1000L, TimeUnit.MILLISECONDS)
                .subscribe(new PreloadConfigConsumer(this), Throwable::printStackTrace);
    }

    @Override
    public void preloadVideoAd(Activity activity, String Key) {
        AdPreloader2.getInstance().preloadAds(activity, Key);
    }


    @Override
    public void loadAdSlots(String Key, List<String> slots, List<String> cachedSlots) {
    }


    private void initTouTiaoSdk(Context context, boolean hasAuthorizedUserPrivacy) {
        // With no app id configured, the method returns before building any config.
        if (TextUtils.isEmpty(AppConstants.AppId.TOUTIAO_APP_ID)) {
            return;
        }
        LogUtil.info("初始化头条SDK");
        TTAdConfig config = new TTAdConfig.Builder()
                .appId(AppConstants.AppId.TOUTIAO_APP_ID)
                .useTextureView(true) //使用TextureView控件播放视频
                .appName(context.getString(R.string.app_name))
                .titleBarTheme(1) //落地页主题
                .allowShowNotify(true) //是否允许sdk展示通知栏提示
                .debug(false)
                .directDownloadNetworkType(4, 5, 3) //允许直接下载的网络状态集合
                .supportMultiProcess(true) //是否支持多进程，true支持
                .customController(new TtCustomController(this, hasAuthorizedUserPrivacy))
                .asyncInit(true)
                .build();

        // Init completes asynchronously (asyncInit true), and SdkInitCallback receives this
        // provider.
        TTAdSdk.init(context, config, new SdkInitCallback(this));
    }

    private void initGroMoreSdk(Context context, boolean hasAuthorizedUserPrivacy) {
        // GroMore reuses the TOUTIAO app id, so an empty id skips both initialization and the
        // config callback registration.
        if(TextUtils.isEmpty(AppConstants.AppId.TOUTIAO_APP_ID)){
            return;
        }
        //  UserSegment 传入
        GMConfigUserInfoForSegment userInfoForSegment = new GMConfigUserInfoForSegment();
        // The segment channel is the stored callback source, or "" when none is stored.
        userInfoForSegment.setChannel((String) SpHelper.get(context, "sp_callback_source",""));
        LogUtil.info("初始化头条 GroMore SDK");
        GMMediationAdSdk.initialize(context, new GMAdConfig.Builder()
                .setAppId(AppConstants.AppId.TOUTIAO_APP_ID)
                .setAppName(context.getString(R.string.app_name))
                .setDebug(false)
                .setConfigUserInfoForSegment(userInfoForSegment)
                .setPrivacyConfig(new AdPrivacyConfig(this, hasAuthorizedUserPrivacy))
                .build());
        // Registered right after initialize, so SettingConfigLoadCallback receives this provider.
        GMMediationAdSdk.registerConfigCallback(new SettingConfigLoadCallback(this));
    }


    private void initPrivacy(Context context, final boolean hasAuthorizedUserPrivacy) {

    }

    @Override
    public void initGdtSdk(Context context, String appId) {
        // Consent is read with the same exact-"1" rule as init.
        boolean hasAuthorizedUserPrivacy = "1".equals(SpHelper.get(context, "sp_authorized_privacy", ""));
        initGdtSdkWithPrivacy(context, appId, hasAuthorizedUserPrivacy);
    }

    private void initGdtSdkWithPrivacy(Context context, String appId, final boolean hasAuthorizedUserPrivacy) {
        // An empty or null appId leaves GDT uninitialized without any log or error.
        if (TextUtils.isEmpty(appId)) {
            return;
        }
        GDTAdSdk.init(context.getApplicationContext(), appId);
    }

    @Override
    public void preloadNativeAds(Activity activity, List<String> slots) {
        // A null activity falls back to the context stored by init.
        AdPreloader.preloadNative(activity != null ? activity : AdPreloader2.getInstance().context, slots,
                0, "1");
    }

    @Override
    public void loadAd(String Key, Activity activity, ViewGroup viewGroup, RewardAdCallback adCallback) {
        // Both loadAd overloads call showExpressAd with false and true as the two flags.
        // loadAdIntoContainer differs only by passing isReal as the second flag.
        AdPreloader2.getInstance().showExpressAd(false, true, Key, activity, viewGroup, adCallback);
    }


    @Override
    public void loadAd(boolean isPreload, String Key, Activity activity, ViewGroup viewGroup, RewardAdCallback adCallback) {
        // isPreload is not passed on, so this behaves exactly like loadAd/4.
        AdPreloader2.getInstance().showExpressAd(false, true, Key, activity, viewGroup, adCallback);
    }

    @Override
    public void loadAdIntoContainer(boolean isPreload, boolean isReal, String Key, Activity activity, ViewGroup viewGroup, RewardAdCallback adCallback) {
        // isPreload is not forwarded here either; only isReal reaches showExpressAd.
        AdPreloader2.getInstance().showExpressAd(false, isReal, Key, activity, viewGroup, adCallback);
    }

    @Override
    public void showSplashAd(boolean isPreLoad, String Key, Activity activity, ViewGroup viewGroup, View layoutId, AdEventListener adEventListener) {
        // Unlike the express-ad loads, isPreLoad is forwarded. The parameter named layoutId is a
        // View and is passed on as such.
        AdPreloader2.getInstance().showNativeAd(isPreLoad, Key, activity, viewGroup, layoutId, adEventListener);
    }


    @Override
    public void preloadInterstitialAds(Activity activity, List<String> slots) {
        // A null activity falls back to the context stored by init. The false and "1" arguments
        // are the same for every caller.
        AdPreloader.preloadInterstitial(activity != null ? activity : AdPreloader2.getInstance().context, false, slots, "1");
    }


    @Override
    public void preloadInterstitialFullAds(Activity activity, List<String> slots) {
        // Same fallback and fixed arguments as the interstitial preload.
        AdPreloader.preloadInterstitialFull(activity != null ? activity : AdPreloader2.getInstance().context, false, slots, "1");
    }

    @Override
    public void showAd(String Key, Activity activity, AdCallback adCallback) {
        // The caller's callback is wrapped in AdListenerWrapper together with this provider and
        // the activity before the preloaded ad is shown.
        AdPreloader2.getInstance().showPreloaded(Key, activity, new AdListenerWrapper(this, adCallback, activity));
    }

    @Override
    public void preloadFullVideoAds(Activity activity, List<String> slots) {
        // Same null-activity fallback as the other preloads.
        AdPreloader.preloadFullVideo(activity != null ? activity : AdPreloader2.getInstance().context, false, slots, "1");
    }

    /**
     * Returns the countdown subscription, which is null until startCountdown has run on that
     * instance.
     */
    public static Disposable getDisposable(CommonAdProviderImpl commonAdProvider) {
        return commonAdProvider.disposable;
    }

    @Override
    public void preloadRewardVideoAds(Activity activity, List<String> slots) {
        // Same null-activity fallback and fixed arguments as the other full-screen preloads.
        AdPreloader.preloadRewardVideo(activity != null ? activity : AdPreloader2.getInstance().context, false, slots, "1");
    }
}
