/*
 * Builds the close report map from the ad's config, adType and trace id, plus valid and action
 * "300", followed by the caller's extra entries.
 */
package ad.report;

import java.util.HashMap;
import java.util.Map;

public class CloseParams extends HashMap<String, String> {
    public final BaseAd baseAd;
    public final boolean valid;
    public final Map extra;

    public CloseParams(BaseAd baseAd, boolean valid, Map extra) {
        this.baseAd = baseAd;
        this.valid = valid;
        this.extra = extra;
        put("scene_id", baseAd.config.adSlot);
        put("ad_pf", baseAd.config.platform);
        put("ad_id", baseAd.config.codeId);
        put("ad_type", baseAd.adType);
        put("ad_model", baseAd.config.adModel);
        put("ad_order", baseAd.config.sortOrder);
        put("touch_mistake", baseAd.config.isTouch);
        // valid carries onAdClose's reward flag as "1" or "0".
        put("valid", valid ? "1" : "0");
        put("video_id", baseAd.getVideoId());
        put("action", "300");
        // Added last, so extra keys override the fixed ones; null adds nothing.
        if (this.extra != null) {
            this.putAll(this.extra);
        }
    }
}
