/*
 * Builds the report map for the start of a splash preload from the id and scene; it shares the
 * path, slot and platform values with the other preload events and differs in its ad type.
 */
package app.ad.preload;

import java.util.HashMap;

/**
 * 预加载广告的开屏预加载事件
 */
public class SplashPreloadStartEvent extends HashMap<String, String> {
    public final String adId;
    public final String preloadScene;

    public SplashPreloadStartEvent(String adId, String preloadScene) {
        this.adId = adId;
        this.preloadScene = preloadScene;
        put("path", "app");
        put("slot_id", "preload");
        put("ad_pf", "gromore");
        put("ad_id", adId);
        put("ad_type", "splash");
        put("preload_scene", preloadScene);
        put("action", "101");
    }
}
