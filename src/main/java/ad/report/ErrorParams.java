/*
 * Builds the error report map from the ad's config, adType and trace id, the error message and an
 * action code, followed by the caller's extra entries.
 */
package ad.report;

import java.util.HashMap;
import java.util.Map;

public class ErrorParams extends HashMap<String, String> {
    public final BaseAd baseAd;
    public final String message;
    public final boolean isShowError;
    public final Map extra;

    public ErrorParams(BaseAd baseAd, String message, boolean isShowError, Map extra) {
        this.baseAd = baseAd;
        this.message = message;
        this.isShowError = isShowError;
        this.extra = extra;
        put("scene_id", baseAd.config.adSlot);
        put("ad_pf", baseAd.config.platform);
        put("ad_id", baseAd.config.codeId);
        put("ad_type", baseAd.adType);
        put("ad_model", baseAd.config.adModel);
        put("ad_order", baseAd.config.sortOrder);
        put("touch_mistake", baseAd.config.isTouch);
        put("video_id", baseAd.getVideoId());
        put("msg", message);
        // isShowError selects "405" for a show failure and "404" for a load failure.
        put("action", isShowError ? "405" : "404");
        // Added last, so extra keys, including msg or action, override the fixed ones; null adds
        // nothing.
        if (this.extra != null) {
            this.putAll(this.extra);
        }
    }
}
