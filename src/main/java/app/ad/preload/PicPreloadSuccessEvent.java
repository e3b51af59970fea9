/*
 * Builds the report map for a loaded interstitial, adding the eCPM JSON that AdPreloader produces
 * for the callback's ad.
 */
package app.ad.preload;

import java.util.HashMap;

/**
 * 插屏广告预加载成功事件
 */
public class PicPreloadSuccessEvent extends HashMap<String, String> {

    public final InterstitialPreloadCallback source;

    public PicPreloadSuccessEvent(InterstitialPreloadCallback source) {
        this.source = source;
        put("path", "app");
        put("slot_id", "preload");
        put("ad_pf", "gromore");
        put("ad_id", source.adId);
        put("ad_type", "pic");
        put("preload_scene", source.preloadScene);
        // This is read before InterstitialPreloadCallback caches the ad.
        put("gromore_ad_info", AdPreloader.getLoadEcpmJson(source.ad));
        put("action", "102");
    }
}
