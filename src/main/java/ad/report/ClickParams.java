/*
 * Builds the click report map: the ad's adSlot, platform, codeId, adType, adModel, sortOrder,
 * isTouch and trace id, with action "200", followed by the caller's extra entries.
 */
package ad.report;

import java.util.HashMap;
import java.util.Map;

public class ClickParams extends HashMap<String, String> {
    public final BaseAd baseAd;
    public final Map extra;

    public ClickParams(BaseAd baseAd, Map extra) {
        this.baseAd = baseAd;
        this.extra = extra;
        put("scene_id", baseAd.config.adSlot);
        put("ad_pf", baseAd.config.platform);
        put("ad_id", baseAd.config.codeId);
        put("ad_type", baseAd.adType);
        put("ad_model", baseAd.config.adModel);
        put("ad_order", baseAd.config.sortOrder);
        put("touch_mistake", baseAd.config.isTouch);
        put("video_id", baseAd.getVideoId());
        put("action", "200");
        // extra is added last, so its keys override the fixed ones, action included; null adds
        // nothing.
        if (extra != null) {
            putAll(extra);
        }
    }
}
