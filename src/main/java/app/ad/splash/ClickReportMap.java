/*
 * Builds the click report as flat strings: slot, platform, code id, model and touch flag from
 * config, ad type "splash", then any extras.
 */
package app.ad.splash;

import java.util.HashMap;
import java.util.Map;

public class ClickReportMap extends HashMap<String, String> {
    public final BaseSplashAd ad;
    public final Map extras;

    public ClickReportMap(BaseSplashAd ad, Map extras) {
        this.ad = ad;
        this.extras = extras;
        put("scene_id", ad.config.adSlot);
        put("ad_pf", ad.config.platform);
        put("ad_id", ad.config.codeId);
        put("ad_model", ad.config.adModel);
        put("ad_type", "splash");
        put("touch_mistake", ad.config.isTouch);
        // Extras go in last, so they override any key they share; null extras are skipped.
        if (this.extras != null) {
            putAll(this.extras);
        }
    }
}
