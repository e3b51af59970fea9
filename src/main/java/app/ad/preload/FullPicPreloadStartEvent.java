/*
 * Builds the report map for the start of a full-screen interstitial preload from the id and scene
 * alone; it has no msg or ad info entry.
 */
package app.ad.preload;

import java.util.HashMap;

/**
 * 插屏全屏广告预加载事件
 */
public class FullPicPreloadStartEvent extends HashMap<String, String> {
    public final String adId;
    public final String preloadScene;

    public FullPicPreloadStartEvent(String adId, String preloadScene) {
        this.adId = adId;
        this.preloadScene = preloadScene;
        put("path", "app");
        put("slot_id", "preload");
        put("ad_pf", "gromore");
        put("ad_id", adId);
        put("ad_type", "pic_full");
        put("preload_scene", preloadScene);
        put("action", "101");
    }
}
