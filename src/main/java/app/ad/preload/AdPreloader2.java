/*
 * Keeps a process-wide cache of ad lists per ad id and plays reward-style ad chains from it.
 * preloadAds asks AdRequestHelper for the ad group and hands the result to PreloadConfigCallback.
 * showPreloaded later removes the cached list and its completeType together, plays the list if at
 * least one ad has not failed, and otherwise fetches the config again through
 * RewardConfigCallback. Within this class the two maps are only read and emptied, never filled, so
 * entries must come in through the public fields or accessors. showExpressAd and showNativeAd skip
 * the cache and show the first config of a newly fetched group.
 */
package app.ad.preload;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import app.ad.callback.AdCallback;
import app.ad.callback.AdEventListener;
import app.ad.callback.RewardAdCallback;
import ad.report2.AdRequestHelper;
import ad.report.BaseAd;
import app.core2.util.LogUtil;

import com.ralrobex.beltevio_api.bean.common_ad.AdGroupBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 广告预加载器
 */
public class AdPreloader2 {

    /**
     * 保存预加载的广告
     */
    public final Map<String, List<BaseAd>> adCache = new HashMap<>();

    /**
     * 记录每一个单独的广告位的广告链结果判定方式 (广告组的 completeType)
     * adId, completeType
     */
    public final Map<String, String> completeTypes = new HashMap<>();

    /**
     * 上下文数据
     */
    public Context context;

    /**
     * 获取实例
     */
    public static AdPreloader2 getInstance() {
        // The holder's static field is created when the holder class is first initialized, which
        // happens on the first call here; class initialization ensures the instance is created
        // once.
        return InstanceHolder.getInstance();
    }

    /**
     * 预加载广告
     */
    public void preloadAds(Activity activity, String adId) {
        // Any entry for this id blocks a second fetch, even an empty or all-failed list; in this
        // class entries leave the cache only through showPreloaded.
        if (adCache.containsKey(adId)) return;
        boolean isPreload = true;
        AdRequestHelper.fetchAdGroup(isPreload, adId, new PreloadConfigCallback(this, adId, activity));
    }

    /**
     * 获取预加载好的广告
     * 没有可用的预加载广告时，重新请求广告配置并加载
     */
    public void showPreloaded(String adId, Activity activity, AdCallback callback) {
        // Both maps are emptied for the id before the check, so a preloaded list is used at most
        // once; a second call for the same id finds nothing and falls back to fetching.
        List<BaseAd> preloadedAds = adCache.remove(adId);
        String completeType = completeTypes.remove(adId);
        // Starts as failed so that a missing list and a list whose every ad failed take the same
        // fallback; one ad that has not failed clears it. Example: [failed, loading] gives false,
        // so that list is played.
        boolean loadFail = true;
        if (preloadedAds != null) {
            //判断广告都是加载失败状态
            for (BaseAd ad : preloadedAds) {
                if (!ad.isFailed()) {
                    loadFail = false;
                    break;
                }
            }
        } else {
            loadFail = true;
        }
        if (loadFail) {
            //获取广告
            boolean isPreload = true;
            // The caller's callback goes on to RewardConfigCallback, and onLoaded is not called on
            // this path.
            AdRequestHelper.fetchAdGroup(isPreload, adId, new RewardConfigCallback(this, activity, callback, adId));
            return;
        }
        //有预加载好的广告，直接获取播放
        callback.onLoaded();
        // completeType can be null when no entry was stored for the id; it is passed on unchanged
        // to the chain callback.
        playAdList(adId, completeType, preloadedAds, activity, callback);
    }

    /**
     * 播放广告列表
     */
    private void playAdList(String adId, String completeType, List<BaseAd> preloadedAds, Activity activity, AdCallback callback) {
        int adCount = preloadedAds.size();
        String[] result = new String[adCount];
        // The chain callback gets the full list, including null and failed entries, its size and a
        // result array with one slot per entry.
        RewardChainCallback chainCallback = new RewardChainCallback(this, callback, adCount, result, preloadedAds, activity, completeType);
        // Starts true so that only the first usable ad wins compareAndSet and is shown by this
        // loop. Example: [failed, ok, ok] calls onError once for index 0, then shows index 1, and
        // index 2 is not shown here.
        AtomicBoolean isShowed = new AtomicBoolean(true);
        int index = 0;
        while (index < adCount) {
            BaseAd ad = preloadedAds.get(index);
            if (ad != null && !ad.isFailed()) {
                LogUtil.log(" ==== 读取广告成功 " + index);
                if (isShowed.compareAndSet(true, false)) {
                    LogUtil.log(" ==== 开始播放 广告 " + index + " " + adCount);
                    showAd(ad, activity, chainCallback);
                }
            } else {
                LogUtil.log(" ==== 读取失败成功 " + index);
                // Each null or failed entry reports one error to the chain callback, in list order
                // relative to the show call.
                chainCallback.onError();
            }
            ++index;
        }
    }

    /**
     * 根据加载到的广告配置创建广告
     */
    private List<BaseAd> createAds(AdGroupBean config, Activity activity, AdCallback callback) {
        // One LoadOnceCallback is shared by every handler in the group, so the caller's onLoaded
        // fires for the first ad that finishes loading and not for the others.
        LoadOnceCallback loadOnceCallback = new LoadOnceCallback(this, callback);
        List<BaseAd> adList = new ArrayList<>();
        int adCount = config.adGroupList.size();
        int index = 0;
        while (index < adCount) {
            AdGroupBean.AdConfig item = config.adGroupList.get(index);
            BaseAd handler = AdHandlerFactory.createPopupHandler(item);
            if (handler != null) {
                handler.setListener(loadOnceCallback);
                handler.loadAd(activity);
            }
            // A null handler is still added so list positions match adGroupList indexes; it is
            // never loaded, and playAdList treats a null entry as failed.
            adList.add(handler);
            LogUtil.log(" ==== 创建广告并开始加载" + index + " " + (handler == null));
            ++index;
        }
        return adList;
    }

    /**
     * 播放广告
     */
    private void showAd(BaseAd ad, Activity activity, AdCallback callback) {
        // The show callback is set as listener before showAd2 so it is in place for events raised
        // by the show call.
        ad.setListener(callback);
        ad.showAd2(activity);
    }

    /**
     * 播放模板广告
     */
    public void showExpressAd(boolean useDelay, boolean isPreload, String adId, Activity activity, ViewGroup container, RewardAdCallback callback) {
        // Only isPreload reaches the fetch; useDelay and the container go to ExpressAdShowCallback
        // for the handler it builds.
        AdRequestHelper.fetchAdGroup(isPreload, adId, new ExpressAdShowCallback(this, useDelay, callback, activity, container));
    }

    /**
     * 显示原生广告
     */
    public void showNativeAd(boolean isPreload, String adId, Activity activity, ViewGroup container, View bottomView, AdEventListener callback) {
        // The bottom view travels to NativeAdShowCallback, which passes it to the handler's showAd
        // together with the container.
        AdRequestHelper.fetchAdGroup(isPreload, adId, new NativeAdShowCallback(this, callback, activity, container, bottomView));
    }

    // Accessors used by the config and chain callbacks.
    public Map<String, List<BaseAd>> getAdCache() { return adCache; }
    public Map<String, String> getCompleteTypes() { return completeTypes; }
    /**
     * These public wrappers let other classes run the private creation, play and show steps.
     */
    public List<BaseAd> createAdsFor(AdGroupBean config, Activity activity, AdCallback callback) { return createAds(config, activity, callback); }
    public void playAdListFor(String adId, String completeType, List<BaseAd> ads, Activity activity, AdCallback callback) { playAdList(adId, completeType, ads, activity, callback); }
    public void showAdFor(BaseAd ad, Activity activity, AdCallback callback) { showAd(ad, activity, callback); }

    /**
     * 单例持有类
     */
    private static class InstanceHolder {

        public static final AdPreloader2 instance = new AdPreloader2();

        public InstanceHolder() {
        }

        public static AdPreloader2 getInstance() {
            return instance;
        }
    }
}
