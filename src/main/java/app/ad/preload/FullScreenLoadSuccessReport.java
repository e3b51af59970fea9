/*
 * Builds the report map for a full-screen video that loaded, with action 102, adding the JSON from
 * AdPreloader.getLoadEcpmJson for the loaded ad to the common preload fields.
 */
package app.ad.preload;

import java.util.HashMap;

public class FullScreenLoadSuccessReport extends HashMap<String, String> {
    public final FullScreenPreloadCallback callback;

    public FullScreenLoadSuccessReport(FullScreenPreloadCallback callback) {
        this.callback = callback;

        put("path", "app");
        put("slot_id", "preload");
        put("ad_pf", "gromore");
        put("ad_id", callback.adId);
        put("ad_type", "full");
        put("preload_scene", callback.preloadScene);
        put("gromore_ad_info", AdPreloader.getLoadEcpmJson(callback.fullVideoAd));
        put("action", "102");
    }
}
