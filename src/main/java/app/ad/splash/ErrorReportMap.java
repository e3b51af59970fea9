/*
 * Error report map carrying the config fields, the error text and an action code chosen by whether
 * the failure happened while showing.
 */
package app.ad.splash;

import java.util.HashMap;
import java.util.Map;

public class ErrorReportMap extends HashMap<String, String> {
    public final BaseSplashAd ad;
    public final String msg;
    public final boolean isShow;
    public final Map extras;

    public ErrorReportMap(BaseSplashAd ad, String msg, boolean isShow, Map extras) {
        this.ad = ad;
        this.msg = msg;
        this.isShow = isShow;
        this.extras = extras;
        put("scene_id", ad.config.adSlot);
        put("ad_pf", ad.config.platform);
        put("ad_id", ad.config.codeId);
        put("ad_model", ad.config.adModel);
        put("ad_type", "splash");
        put("msg", msg);
        put("touch_mistake", ad.config.isTouch);
        // For example, a show failure calls onAdError(true, ...) and gets "405", while load
        // failures and timeouts pass false and get "404".
        put("action", isShow ? "405" : "404");
        if (this.extras != null) {
            putAll(this.extras);
        }
    }
}
