/*
 * Builds the report map for a failed splash ad preload, ad type "splash" and action 404. Its msg
 * joins the error code, the error message and the ad's load info list, separated by spaces.
 */
package app.ad.preload;

import com.bytedance.msdk.api.AdError;

import java.util.HashMap;

public class SplashLoadFailReport extends HashMap<String, String> {
    public final SplashPreloadCallback callback;
    public final AdError error;

    public SplashLoadFailReport(SplashPreloadCallback callback, AdError error) {
        this.callback = callback;
        this.error = error;

        put("path", "app");
        put("slot_id", "preload");
        put("ad_pf", "gromore");
        put("ad_id", callback.adId);
        put("ad_type", "splash");
        put("preload_scene", callback.preloadScene);
        put("msg", error.code + " " + error.message + " " + callback.splashAd.getAdLoadInfoList());
        put("action", "404");
    }
}
