/*
 * Loaded report map: config fields, ad type "splash", action "102", then extras, which override
 * any shared key; null extras are skipped.
 */
package app.ad.splash;

import java.util.HashMap;
import java.util.Map;

public class LoadedReportMap extends HashMap<String, String> {
    public final BaseSplashAd ad;
    public final Map extras;

    public LoadedReportMap(BaseSplashAd ad, Map extras) {
        this.ad = ad;
        this.extras = extras;
        put("scene_id", ad.config.adSlot);
        put("ad_pf", ad.config.platform);
        put("ad_id", ad.config.codeId);
        put("ad_model", ad.config.adModel);
        put("ad_type", "splash");
        put("touch_mistake", ad.config.isTouch);
        put("action", "102");
        if (this.extras != null) {
            putAll(this.extras);
        }
    }
}
