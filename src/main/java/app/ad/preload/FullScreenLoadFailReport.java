/*
 * Builds the report map for a failed full-screen video preload with action 404. Its msg joins the
 * error code, the error message and the ad's load info list, separated by spaces.
 */
package app.ad.preload;

import com.bytedance.msdk.api.AdError;

import java.util.HashMap;

public class FullScreenLoadFailReport extends HashMap<String, String> {
    public final FullScreenPreloadCallback callback;
    public final AdError error;

    public FullScreenLoadFailReport(FullScreenPreloadCallback callback, AdError error) {
        this.callback = callback;
        this.error = error;

        put("path", "app");
        put("slot_id", "preload");
        put("ad_pf", "gromore");
        put("ad_id", callback.adId);
        put("ad_type", "full");
        put("preload_scene", callback.preloadScene);
        put("msg", error.code + " " + error.message + " " + callback.fullVideoAd.getAdLoadInfoList());
        put("action", "404");
    }
}
