/*
 * Builds the report map for a successful native preload, adding the eCPM JSON that AdPreloader
 * builds for the first loaded ad.
 */
package app.ad.preload;

import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;

import java.util.HashMap;
import java.util.List;

/**
 * 原生广告预加载成功
 */
public class FlowPreloadSuccessEvent extends HashMap<String, String> {
    public final NativeAdPreloadCallback source;
    public final List nativeAds;

    public FlowPreloadSuccessEvent(NativeAdPreloadCallback source, List nativeAds) {
        this.source = source;
        this.nativeAds = nativeAds;
        put("path", "app");
        put("slot_id", "preload");
        put("ad_pf", "gromore");
        put("ad_id", source.adId);
        put("ad_type", "flow");
        put("preload_scene", source.preloadScene);
        // Only the first ad is reported, and it is cast to GMNativeAd, so the list must be
        // non-empty; NativeAdPreloadCallback checks this before building the event.
        put("gromore_ad_info", AdPreloader.getNativeEcpmJson((GMNativeAd) nativeAds.get(0)));
        put("action", "102");
    }
}
