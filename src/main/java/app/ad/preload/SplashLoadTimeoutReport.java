/*
 * Builds the report map for a splash preload that timed out. It uses the same action 404 as a load
 * failure and tells the two apart only by its fixed "load timeout" msg, which has no error code.
 */
package app.ad.preload;

import java.util.HashMap;

public class SplashLoadTimeoutReport extends HashMap<String, String> {
    public final SplashPreloadCallback callback;

    public SplashLoadTimeoutReport(SplashPreloadCallback callback) {
        this.callback = callback;

        put("path", "app");
        put("slot_id", "preload");
        put("ad_pf", "gromore");
        put("ad_id", callback.adId);
        put("ad_type", "splash");
        put("preload_scene", callback.preloadScene);
        put("msg", "加载超时");
        put("action", "404");
    }
}
