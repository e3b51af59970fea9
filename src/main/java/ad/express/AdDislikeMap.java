/*
 * Builds the parameters reported when the user closes an ad. The fields come from the controller's
 * slot config, with ad_type "flow" and action code 301.
 */
package ad.express;

import java.util.HashMap;
import java.util.Map;

public class AdDislikeMap extends HashMap<String, String> {
    public final BaseAdController controller;
    public final Map extras;

    public AdDislikeMap(BaseAdController controller, Map extras) {
        this.controller = controller;
        this.extras = extras;
        put("scene_id", controller.adConfig.adSlot);
        put("ad_pf", controller.adConfig.platform);
        put("ad_id", controller.adConfig.codeId);
        put("ad_model", controller.adConfig.adModel);
        put("ad_type", "flow");
        put("touch_mistake", controller.adConfig.isTouch);
        put("action", "301");

        // Extras are copied in last and override matching keys, including action.
        if (null != this.extras) {
            putAll(this.extras);
        }
    }
}
