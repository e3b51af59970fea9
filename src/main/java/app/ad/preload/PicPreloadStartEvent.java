/*
 * Builds the report map for the start of an interstitial preload from the id and scene alone; it
 * has no msg or ad info entry.
 */
package app.ad.preload;

import java.util.HashMap;

/**
 * 插屏广告预加载开启事件
 */
public class PicPreloadStartEvent extends HashMap<String, String> {
    public final String adId;
    public final String preloadScene;

    public PicPreloadStartEvent(String adId, String preloadScene) {
        this.adId = adId;
        this.preloadScene = preloadScene;
        put("path", "app");
        put("slot_id", "preload");
        put("ad_pf", "gromore");
        put("ad_id", adId);
        put("ad_type", "pic");
        put("preload_scene", preloadScene);
        put("action", "101");
    }
}
