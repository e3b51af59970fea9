/*
 * Handles the result of preloading native ads for an id and scene. A non-empty list reports a
 * success event and caches its first ad in AdPreloader.nativeAdMap. A null or empty list reports
 * an empty event, and a load failure reports an error event with the unified ad's load info;
 * neither case caches anything.
 */
package app.ad.preload;

import app.core2.util.LogUtil;
import app.router.ServiceProviders;
import android.support.annotation.NonNull;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMUnifiedNativeAd;

import java.util.List;

/**
 * 原生广告加载回调
 */
public class NativeAdPreloadCallback implements GMNativeAdLoadCallback {
    public final String adId;
    public final String preloadScene;
    public final GMUnifiedNativeAd unifiedAd;

    public NativeAdPreloadCallback(String adId, String preloadScene, GMUnifiedNativeAd unifiedAd) {
        this.adId = adId;
        this.preloadScene = preloadScene;
        this.unifiedAd = unifiedAd;
    }

    @Override
    public void onAdLoaded(List<GMNativeAd> list) {
        // An empty result is kept apart from a load failure: it sends its own event and caches
        // nothing.
        if (list == null || list.isEmpty()) {
            LogUtil.log(" ==== App 预加载 原生广告失败 广告列表为空 "
                    + adId + " " + preloadScene);
            //上报预加载事件
            ServiceProviders.getReportServiceProvider().reportClick(new FlowPreloadEmptyEvent(this));
        } else {
            // Success is reported before caching, and only list.get(0) is stored; any further ads
            // in the list are dropped.
            LogUtil.log(" ==== App 预加载 原生广告成功 " + adId + " " + preloadScene);
            //上报预加载事件
            ServiceProviders.getReportServiceProvider().reportClick(new FlowPreloadSuccessEvent(this, list));
            //缓存加载的广告
            AdPreloader.nativeAdMap.put(adId, list.get(0));
        }
    }

    /**
     * The error report reads load info from unifiedAd, so the constructor must receive the same
     * unified ad that ran the load.
     */
    @Override
    public void onAdLoadedFail(@NonNull AdError adError) {
        LogUtil.log(" ==== App启动预加载 原生广告失败 " + adId + " "
                + adError.code + " " + adError.message + " " + unifiedAd.getAdLoadInfoList());
        //上报预加载事件
        ServiceProviders.getReportServiceProvider().reportClick(new FlowPreloadErrorEvent(this, adError));
    }
}
