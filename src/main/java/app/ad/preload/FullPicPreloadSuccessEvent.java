/*
 * Builds the report map for a loaded full-screen interstitial, adding the eCPM JSON that
 * AdPreloader produces for the callback's ad.
 */
package app.ad.preload;

import java.util.HashMap;

/**
 * 插屏全屏广告预加载成功事件
 */
public class FullPicPreloadSuccessEvent extends HashMap<String, String> {
    public final FullInterstitialPreloadCallback source;


    public FullPicPreloadSuccessEvent(FullInterstitialPreloadCallback source) {
        this.source = source;
        put("path", "app");
        put("slot_id", "preload");
        put("ad_pf", "gromore");
        put("ad_id", source.adId);
        put("ad_type", "pic_full");
        put("preload_scene", source.preloadScene);
        // Read from the ad at construction, which the callback does before the ad is cached.
        put("gromore_ad_info", AdPreloader.getLoadEcpmJson(source.ad));
        put("action", "102");
    }
}
