/*
 * Builds the report map for a native preload that returned no ads: the id and scene are copied
 * from the callback, and the remaining keys hold fixed values.
 */
package app.ad.preload;

import java.util.HashMap;

/**
 * 原生广告加载为空
 */
public class FlowPreloadEmptyEvent extends HashMap<String, String> {
    public final NativeAdPreloadCallback source;

    public FlowPreloadEmptyEvent(NativeAdPreloadCallback source) {
        this.source = source;
        put("path", "app");
        put("slot_id", "preload");
        put("ad_pf", "gromore");
        put("ad_id", source.adId);
        put("ad_type", "flow");
        put("preload_scene", source.preloadScene);
        put("msg", "拉取到的广告为空");
        put("action", "404");
    }
}
