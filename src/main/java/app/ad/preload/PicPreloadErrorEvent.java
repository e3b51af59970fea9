/*
 * Builds the report map for a failed interstitial preload; msg joins the error code, the message
 * and the ad's load info list, and the ad type value marks it as the non-full-screen kind.
 */
package app.ad.preload;

import com.bytedance.msdk.api.AdError;

import java.util.HashMap;

public class PicPreloadErrorEvent extends HashMap<String, String> {

    public final InterstitialPreloadCallback source;
    public final AdError error;

    public PicPreloadErrorEvent(InterstitialPreloadCallback source, AdError error) {
        this.source = source;
        this.error = error;
        put("path", "app");
        put("slot_id", "preload");
        put("ad_pf", "gromore");
        put("ad_id", source.adId);
        put("ad_type", "pic");
        put("preload_scene", source.preloadScene);
        // Load info comes from the callback's ad at the moment the event is built.
        put("msg", error.code + "  " + error.message + " " + source.ad.getAdLoadInfoList());
        put("action", "404");
    }
}
