/*
 * Builds the report map for a failed native preload; msg joins the error code, the message and the
 * unified ad's load info list.
 */
package app.ad.preload;

import com.bytedance.msdk.api.AdError;

import java.util.HashMap;

/**
 * 预加载错误
 */
public class FlowPreloadErrorEvent extends HashMap<String, String> {
    public final NativeAdPreloadCallback source;
    public final AdError error;

    public FlowPreloadErrorEvent(NativeAdPreloadCallback source, AdError error) {
        this.source = source;
        this.error = error;
        put("path", "app");
        put("slot_id", "preload");
        put("ad_pf", "gromore");
        put("ad_id", source.adId);
        put("ad_type", "flow");
        put("preload_scene", source.preloadScene);
        // The load info list is read from the callback's unified ad when the event is built.
        put("msg", error.code + " " + error.message + " " + source.unifiedAd.getAdLoadInfoList());
        put("action", "404");
    }
}
