/*
 * Builds the report map with action 101 for a reward video preload, holding only the common fields
 * with ad type "video" and the given ad id and scene.
 */
package app.ad.preload;

import java.util.HashMap;

public class RewardVideoPreloadReport extends HashMap<String, String> {
    public final String adId;
    public final String preloadScene;

    public RewardVideoPreloadReport(String adId, String preloadScene) {
        this.adId = adId;
        this.preloadScene = preloadScene;

        put("path", "app");
        put("slot_id", "preload");
        put("ad_pf", "gromore");
        put("ad_id", adId);
        put("ad_type", "video");
        put("preload_scene", preloadScene);
        put("action", "101");
    }
}
