/*
 * Builds the report map for a splash ad that loaded, with action 102, adding the JSON from
 * AdPreloader.getLoadEcpmJson for the loaded ad to the common preload fields.
 */
package app.ad.preload;

import java.util.HashMap;

public class SplashLoadSuccessReport extends HashMap<String, String> {
    public final SplashPreloadCallback callback;

    public SplashLoadSuccessReport(SplashPreloadCallback callback) {
        this.callback = callback;

        put("path", "app");
        put("slot_id", "preload");
        put("ad_pf", "gromore");
        put("ad_id", callback.adId);
        put("ad_type", "splash");
        put("preload_scene", callback.preloadScene);
        put("gromore_ad_info", AdPreloader.getLoadEcpmJson(callback.splashAd));
        put("action", "102");
    }
}
