/*
 * Builds the report map for a reward video that loaded, with action 102, adding the JSON from
 * AdPreloader.getLoadEcpmJson for the loaded ad to the common preload fields.
 */
package app.ad.preload;

import java.util.HashMap;

public class RewardVideoLoadSuccessReport extends HashMap<String, String> {
    public final RewardVideoPreloadCallback callback;

    public RewardVideoLoadSuccessReport(RewardVideoPreloadCallback callback) {
        this.callback = callback;

        put("path", "app");
        put("slot_id", "preload");
        put("ad_pf", "gromore");
        put("ad_id", callback.adId);
        put("ad_type", "video");
        put("preload_scene", callback.preloadScene);
        put("gromore_ad_info", AdPreloader.getLoadEcpmJson(callback.rewardAd));
        put("action", "102");
    }
}
