/*
 * Builds the report map for the start of a native preload; it takes the id and scene directly
 * rather than from a callback and has no msg or ad info entry.
 */
package app.ad.preload;

import java.util.HashMap;

/**
 * 原生广告预加载开始事件
 */
public class FlowPreloadStartEvent extends HashMap<String, String> {
    public final String adId;
    public final String preloadScene;

    public FlowPreloadStartEvent(String adId, String preloadScene) {
        this.adId = adId;
        this.preloadScene = preloadScene;
        put("path", "app");
        put("slot_id", "preload");
        put("ad_pf", "gromore");
        put("ad_id", adId);
        put("ad_type", "flow");
        put("preload_scene", preloadScene);
        put("action", "101");
    }
}
