/*
 * Builds the report map for a failed full-screen interstitial preload; msg joins the error code,
 * the message and the ad's load info list, separated by spaces.
 */
package app.ad.preload;

import com.bytedance.msdk.api.AdError;

import java.util.HashMap;

/**
 * 插屏全屏广告预加载失败事件
 */
public class FullPicPreloadErrorEvent extends HashMap<String, String> {
    public final FullInterstitialPreloadCallback source;
    public final AdError error;


    public FullPicPreloadErrorEvent(FullInterstitialPreloadCallback source, AdError error) {
        this.source = source;
        this.error = error;
        put("path", "app");
        put("slot_id", "preload");
        put("ad_pf", "gromore");
        put("ad_id", source.adId);
        put("ad_type", "pic_full");
        put("preload_scene", source.preloadScene);
        // Load info is read from the callback's ad when the event is built.
        put("msg", error.code + "  " + error.message + " " + source.ad.getAdLoadInfoList());
        put("action", "404");
    }
}
