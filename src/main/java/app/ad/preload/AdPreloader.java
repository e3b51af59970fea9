/*
 * Preloads GroMore mediation ads of six kinds and keeps them in static maps keyed by ad unit id
 * until a caller takes one. Each preload method returns early on empty input, or registers a
 * config callback and returns if GMMediationAdSdk has not loaded its config yet. Apart from
 * splash, each then skips ids whose map entry is already non-null, builds a slot, reports a start
 * event through ServiceProviders and calls loadAd with a per-kind callback that holds the id, the
 * config string and the SDK ad. The take methods read and remove an entry, so a cached ad is
 * handed out at most once. The ecpm helpers turn an ad's show-ecpm info into a JSON string for
 * reports.
 */
package app.ad.preload;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.base.TTLoadBase;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAd;
import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAd;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMUnifiedNativeAd;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotFullVideo;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitial;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitialFull;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;
import com.ralrobex.beltevio_api.bean.common_ad.AdGroupBean;

import app.core2.AppConstants;
import app.core2.AppSwitches;
import app.core2.common.AppListUtil;
import app.router.ServiceProviders;
import app.core2.util.DensityUtils;
import app.core2.util.LogUtil;
import app.core2.util.Md5Util;
import app.core2.util.TimeSync;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AdPreloader {

    /**
     * All six maps are plain static HashMaps shared process-wide. A non-null entry makes the
     * matching list-based preload method skip that id, and the matching take method removes it.
     */
    public static final Map<String, GMRewardAd> rewardAdMap = new HashMap<>();
    public static final Map<String, GMNativeAd> nativeAdMap = new HashMap<>();
    public static final Map<String, GMInterstitialAd> interstitialAdMap = new HashMap<>();
    public static final Map<String, GMInterstitialFullAd> interstitialFullAdMap = new HashMap<>();
    public static final Map<String, GMFullVideoAd> fullVideoAdMap = new HashMap<>();
    public static final Map<String, GMSplashAd> splashAdMap = new HashMap<>();

    /**
     * Returns the live rewardAdMap itself as a raw Map, so changes made through it affect what
     * preloadRewardVideo skips and what takeRewardAd returns.
     */
    public static Map getRewardAdMap() {
        return rewardAdMap;
    }

    /**
     * Builds the one-entry custom-data map sent with the reward, full-screen interstitial and
     * full-video slots: key "gromoreExtra" holding a JSON string, e.g. {"app_id":"x"} when appId
     * is "x".
     */
    public static Map<String, String> buildCustomData() {
        Map<String, String> customData = new HashMap<>();
        JSONObject extra = new JSONObject();
        try {
            // org.json removes the key when the value put is null, so a null appId serialises the
            // extra as {}.
            extra.put("app_id", AppConstants.AppSettings.appId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        customData.put("gromoreExtra", extra.toString());
        return customData;
    }

    /**
     * Concatenates the device identifier, the synced time and the elapsed-realtime counter with no
     * separators and hashes the result. For example, identifier "abc", time 1000 and realtime 25
     * hash the string "abc100025".
     */
    public static String createTraceId() {
        long time = TimeSync.getInstance().getTime();
        long realTime = SystemClock.elapsedRealtime();
        return Md5Util.md5(AppListUtil.getIdentifier() + time + realTime);
    }

    /**
     * Checks run in this order: config "3", empty list, SDK config ready. Config "3" returns
     * before anything is logged.
     */
    public static void preloadRewardVideo(Context context, boolean fromSetting, List<String> adIds, String config) {
        if ("3".equals(config)) return;
        if (adIds == null || adIds.isEmpty()) {
            LogUtil.log(" ===== GroMore 需要预加载的 激励视频 列表为空");
            return;
        }
        // When the SDK config is not ready, the whole request goes into a callback built with the
        // same arguments and nothing loads now; this method never blocks waiting for the config.
        if (!GMMediationAdSdk.configLoadSuccess()) {//config 是异步返回的
            GMMediationAdSdk.registerConfigCallback(new SplashConfigLoadCallback(context, fromSetting, adIds, config));
            return;
        }

        // Ids are processed independently, and a duplicate id in the list starts a second load
        // whenever its first load has not yet put an ad in the map.
        for (String adUnitId : adIds) {
            GMRewardAd rewardAd = rewardAdMap.get(adUnitId);
            if (rewardAd != null) {//当前存在广告
                continue;
            } else {
                LogUtil.log(" ==== App 预加载 激励视频 开始加载 " + adUnitId);
            }

            GMAdSlotRewardVideo gmAdSlotRewardVideo = new GMAdSlotRewardVideo.Builder()
                    .setBidNotify(true)
                    .setUserID(ServiceProviders.getUserInfoProvider().getUid())
                    .setCustomData(buildCustomData())
                    .setOrientation(1)
                    .setDownloadType(AppSwitches.isCallbackSourceAd() ? 1 : 0)
                    .build();
            ServiceProviders.getReportServiceProvider().reportClick(new RewardVideoPreloadReport(adUnitId, config));

            // The ad is built from the activity returned by the base provider, not from the
            // context argument, which is why this method needs no Activity context, unlike the
            // interstitial and full-video preloads.
            GMRewardAd gmRewardAd = new GMRewardAd(ServiceProviders.getBaseProvider().getActivity(), adUnitId);
            gmRewardAd.loadAd(gmAdSlotRewardVideo, new RewardVideoPreloadCallback(adUnitId, config, gmRewardAd));
        }
    }

    /**
     * Returns null for an id with no cached ad. After a successful take, a second call also
     * returns null until that id is loaded and stored again.
     */
    public static GMRewardAd takeRewardAd(String adUnitId) {
        GMRewardAd gmRewardAd = rewardAdMap.get(adUnitId);
        rewardAdMap.remove(adUnitId);//只使用一次
        return gmRewardAd;
    }

    public static GMSplashAd takeSplashAd(String adUnitId) {
        GMSplashAd gmSplashAd = splashAdMap.get(adUnitId);
        splashAdMap.remove(adUnitId);
        return gmSplashAd;
    }

    /**
     * True only when isWait is exactly "1"; null or any other value gives false, because
     * TextUtils.equals accepts nulls.
     */
    public static boolean isWaitConfig(AdGroupBean.AdConfig adConfig) {
        return TextUtils.equals("1", adConfig.isWait);
    }

    /**
     * A null ad yields an empty string instead of JSON, the same as a null ecpm info.
     */
    public static String getNativeEcpmJson(GMNativeAd gmNativeAd) {
        if (gmNativeAd == null) return "";
        return ecpmToJson(gmNativeAd.getShowEcpm());
    }

    public static String getLoadEcpmJson(TTLoadBase base) {
        if (base == null) return "";
        return ecpmToJson(base.getShowEcpm());
    }

    // The same ecpm info under the names the report maps use.
    public static String getAdInfo(TTLoadBase ad) { return getLoadEcpmJson(ad); }
    public static String getInterstitialEcpmJson(TTLoadBase ad) { return getLoadEcpmJson(ad); }
    public static String getSplashEcpmJson(TTLoadBase ad) { return getLoadEcpmJson(ad); }
    /**
     * This alias removes the entry just like takeInterstitialFullAd, so it is a one-time take, not
     * a peek.
     */
    public static GMInterstitialFullAd getCachedInterstitialFullAd(String adUnitId) { return takeInterstitialFullAd(adUnitId); }

    /**
     * Writes six fields of the ecpm info as strings, and String.valueOf turns a null getter result
     * into the text "null" rather than dropping the field. Returns "" both for null info and for
     * any exception, so callers cannot tell missing data from a failure.
     */
    public static String ecpmToJson(GMAdEcpmInfo cecpm) {
        if (cecpm == null) return "";
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("adNetworkPlatformId", String.valueOf(cecpm.getAdNetworkPlatformId()));
            jsonObject.put("adNetworkPlatformName", String.valueOf(cecpm.getAdNetworkPlatformName()));
            jsonObject.put("adNetworkRitId", String.valueOf(cecpm.getAdNetworkRitId()));
            jsonObject.put("preEcpm", String.valueOf(cecpm.getPreEcpm()));
            jsonObject.put("requestId", String.valueOf(cecpm.getRequestId()));
            jsonObject.put("reqBiddingType", String.valueOf(cecpm.getReqBiddingType()));
            return jsonObject.toString();
        } catch (Exception e) {
            LogUtil.log("获取GroMor消息失败");
            e.printStackTrace();
            return "";
        }
    }

    public static GMInterstitialFullAd takeInterstitialFullAd(String adUnitId) {
        GMInterstitialFullAd gmInterstitialFullAd = interstitialFullAdMap.get(adUnitId);
        interstitialFullAdMap.remove(adUnitId);
        return gmInterstitialFullAd;
    }

    public static GMInterstitialAd takeInterstitialAd(String adUnitId) {
        GMInterstitialAd gmInterstitialAd = interstitialAdMap.get(adUnitId);
        interstitialAdMap.remove(adUnitId);
        return gmInterstitialAd;
    }

    /**
     * Checks run as config "3", empty list, Activity context, then SDK config. A non-Activity
     * context is rejected with a log and no load, because GMInterstitialFullAd is constructed from
     * an Activity.
     */
    public static void preloadInterstitialFull(Context context, boolean fromSetting, List<String> adIds, String config) {
        if ("3".equals(config)) return;
        if (adIds == null || adIds.isEmpty()) {
            LogUtil.log(" ===== GroMore 需要预加载的 插全屏 列表为空");
            return;
        }
        if (!(context instanceof Activity)) {
            LogUtil.log(" ==== GroMore 需要通过Activity进行预加载");
            return;
        }
        if (!GMMediationAdSdk.configLoadSuccess()) {//config 是异步返回的
            GMMediationAdSdk.registerConfigCallback(new ConfigLoadedFlagInterstitialPreloader(context, fromSetting, adIds, config));
            return;
        }

        for (String adUnitId : adIds) {
            GMInterstitialFullAd gmInterstitialFullAd = interstitialFullAdMap.get(adUnitId);
            if (gmInterstitialFullAd != null) {//当前存在广告
                continue;
            } else {
                LogUtil.log(" ==== App 预加载 插屏广告 开始加载 " + adUnitId + " " + config);
            }

            GMAdSlotInterstitialFull adSlot = new GMAdSlotInterstitialFull.Builder()
                    .setBidNotify(true)
                    .setUserID(ServiceProviders.getUserInfoProvider().getUid())
                    .setCustomData(buildCustomData())
                    .setImageAdSize(600, 600)
                    .setDownloadType(AppSwitches.isCallbackSourceAd() ? 1 : 0)
                    .setOrientation(1)
                    .build();

            // Here the start event is reported after the ad object is created and just before
            // loadAd.
            GMInterstitialFullAd interstitialFullAd = new GMInterstitialFullAd((Activity) context, adUnitId);
            ServiceProviders.getReportServiceProvider().reportClick(new FullPicPreloadStartEvent(adUnitId, config));
            interstitialFullAd.loadAd(adSlot, new FullInterstitialPreloadCallback(adUnitId, config, interstitialFullAd));
        }
    }

    /**
     * Follows the same checks and flow as preloadInterstitialFull. Its slot sets only bid notify,
     * a 600 by 600 image size and the download type, with no user id, custom data or orientation.
     */
    public static void preloadInterstitial(Context context, boolean fromSetting, List<String> adIds, String config) {
        if ("3".equals(config)) return;
        if (adIds == null || adIds.isEmpty()) {
            LogUtil.log(" ===== GroMore 需要预加载的 插屏 列表为空");
            return;
        }
        if (!(context instanceof Activity)) {
            LogUtil.log(" ==== GroMore 需要通过Activity进行预加载");
            return;
        }
        if (!GMMediationAdSdk.configLoadSuccess()) {//config 是异步返回的
            GMMediationAdSdk.registerConfigCallback(new ConfigLoadedFlagPreloader(context, fromSetting, adIds, config));
            return;
        }

        for (String adUnitId : adIds) {
            GMInterstitialAd gmInterstitialAd = interstitialAdMap.get(adUnitId);
            if (gmInterstitialAd != null) {//当前存在广告,无需重新加载
                continue;
            } else {
                LogUtil.log(" ==== App 预加载 插屏广告 开始加载 " + adUnitId + " " + config);
            }

            GMAdSlotInterstitial adSlot = new GMAdSlotInterstitial.Builder()
                    .setBidNotify(true)
                    .setImageAdSize(600, 600)
                    .setDownloadType(AppSwitches.isCallbackSourceAd() ? 1 : 0)
                    .build();

            GMInterstitialAd interstitialAd = new GMInterstitialAd((Activity) context, adUnitId);
            ServiceProviders.getReportServiceProvider().reportClick(new PicPreloadStartEvent(adUnitId, config));
            interstitialAd.loadAd(adSlot, new InterstitialPreloadCallback(adUnitId, config, interstitialAd));
        }
    }

    /**
     * Loads one splash id per call with the caller's width and height. There is no config "3" test
     * and no splashAdMap lookup, so every call starts a fresh load even when an ad for this id is
     * already cached. preloadScene takes the place that the config string has in the list-based
     * methods, both in the report and in the callback.
     */
    public static void preloadSplash(Activity activity, boolean fromSetting, int width, int height, String adUnitId, String preloadScene) {
        if (adUnitId == null || adUnitId.isEmpty()) {
            LogUtil.log(" ===== GroMore 需要预加载的 开屏 列表为空");
            return;
        }
        if (!GMMediationAdSdk.configLoadSuccess()) {//config 是异步返回的
            GMMediationAdSdk.registerConfigCallback(new ConfigLoadedActivityPreloader(activity, fromSetting, width, height, adUnitId, preloadScene));
            return;
        }

        LogUtil.log(" ==== App预加载 开屏 开始加载 " + adUnitId);

        // The user id is read once and goes only into the splash slot.
        String userId = ServiceProviders.getUserInfoProvider().getUid();

        GMSplashAd gmSplashAd = new GMSplashAd(activity, adUnitId);
        // The timeout expression evaluates to 15000. The button type, like the download type,
        // depends on the same AppSwitches flag.
        GMAdSlotSplash adSlot = new GMAdSlotSplash.Builder()
                .setBidNotify(true)
                .setImageAdSize(width, height)
                .setUserID(userId)
                .setTimeOut(2000 * 7 + 1000)
                .setDownloadType(AppSwitches.isCallbackSourceAd() ? 1 : 0)
                .setSplashButtonType(AppSwitches.isCallbackSourceAd() ? 2 : 1)
                .build();

        ServiceProviders.getReportServiceProvider().reportClick(new SplashPreloadStartEvent(adUnitId, preloadScene));
        gmSplashAd.loadAd(adSlot, null, new SplashPreloadCallback(adUnitId, preloadScene, gmSplashAd));
    }

    public static GMNativeAd takeNativeAd(String adUnitId) {
        GMNativeAd nativeAd = nativeAdMap.get(adUnitId);
        nativeAdMap.remove(adUnitId);
        return nativeAd;
    }

    public static GMFullVideoAd takeFullVideoAd(String adUnitId) {
        GMFullVideoAd videoAd = fullVideoAdMap.get(adUnitId);
        fullVideoAdMap.remove(adUnitId);
        return videoAd;
    }

    /**
     * Uses the same check order and Activity requirement as the interstitial preloads; the start
     * event is reported before the ad object is created.
     */
    public static void preloadFullVideo(Context context, boolean fromSetting, List<String> adIds, String config) {
        if ("3".equals(config)) return;
        if (adIds == null || adIds.isEmpty()) {
            LogUtil.log(" ===== GroMore 需要预加载的 全屏视频 列表为空");
            return;
        }
        if (!(context instanceof Activity)) {
            LogUtil.log(" ==== GroMore 需要通过Activity进行预加载");
            return;
        }
        if (!GMMediationAdSdk.configLoadSuccess()) {//config 是异步返回的
            GMMediationAdSdk.registerConfigCallback(new ConfigLoadPreloadCallback(context, fromSetting, adIds, config));
            return;
        }

        for (String adUnitId : adIds) {
            GMFullVideoAd gmFullVideoAd = fullVideoAdMap.get(adUnitId);
            if (gmFullVideoAd != null) {//当前存在广告,无需重新加载
                continue;
            } else {
                LogUtil.log(" ==== App 预加载 全屏视频 开始加载 " + adUnitId + " " + config);
            }

            GMAdSlotFullVideo adSlot = new GMAdSlotFullVideo.Builder()
                    .setBidNotify(true)
                    .setUserID(ServiceProviders.getUserInfoProvider().getUid())
                    .setCustomData(buildCustomData())
                    .setOrientation(1)
                    .setDownloadType(AppSwitches.isCallbackSourceAd() ? 1 : 0)
                    .build();

            ServiceProviders.getReportServiceProvider().reportClick(new FullScreenPreloadReport(adUnitId, config));
            GMFullVideoAd gmFullVideoAdInstance = new GMFullVideoAd((Activity) context, adUnitId);
            gmFullVideoAdInstance.loadAd(adSlot, new FullScreenPreloadCallback(adUnitId, config, gmFullVideoAdInstance));
        }
    }

    /**
     * Native preloading has no config "3" test and needs no Activity, because the ad is built from
     * the application context. adWidth arrives in pixels and is converted to dp before it goes
     * into the slot.
     */
    public static void preloadNative(Context context, List<String> adIds, int adWidth, String config) {
        if (adIds == null || adIds.isEmpty()) {
            LogUtil.log(" ===== 预加载 信息流代码位为空， 不需要预加载 =========");
            return;
        }
        // The SDK-config check comes before the width fallback, so the deferred callback receives
        // the caller's original adWidth rather than a converted one.
        if (!GMMediationAdSdk.configLoadSuccess()) {//config 是异步返回的
            GMMediationAdSdk.registerConfigCallback(new ConfigLoadedAdLoader(context, adIds, adWidth, config));
            return;
        }

        // Falls back to the screen width minus 88dp in pixels. For example, if dp2px and px2dp
        // scale by a density of 3, a 1080 px screen gives 1080 - 264 = 816 px, which the next step
        // turns into 272 dp.
        if (adWidth <= 0) {
            adWidth = AppListUtil.getScreenWidth(context) - DensityUtils.dp2px(context, 88.0F);
        }
        // Conversion is skipped only when the width is exactly 0, so a negative fallback width is
        // still converted and sent.
        if (adWidth != 0) {
            adWidth = DensityUtils.px2dp(context, adWidth);
        }

        for (String adId : adIds) {
            if (nativeAdMap.get(adId) != null) {
                continue;
            } else {
                LogUtil.log(" ==== App预加载 原生广告 开始加载 " + adId + "  " + adWidth);
            }

            GMUnifiedNativeAd unifiedNativeAd = new GMUnifiedNativeAd(context.getApplicationContext(), adId);
            // Each slot requests a single ad, so one load per id can fill at most its one map
            // entry.
            GMAdSlotNative gmAdSlotNative = new GMAdSlotNative.Builder()
                    .setBidNotify(true)
                    .setUserID(ServiceProviders.getUserInfoProvider().getUid())
                    .setAdStyleType(1)
                    .setImageAdSize(adWidth, 0)
                    .setDownloadType(AppSwitches.isCallbackSourceAd() ? 1 : 0)
                    .setAdCount(1)
                    .build();

            ServiceProviders.getReportServiceProvider().reportClick(new FlowPreloadStartEvent(adId, config));
            unifiedNativeAd.loadAd(gmAdSlotNative, new NativeAdPreloadCallback(adId, config, unifiedNativeAd));
        }
    }

}
