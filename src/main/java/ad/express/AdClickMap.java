/*
 * Builds the parameters reported for an ad click from the controller's slot config, with ad_type
 * fixed to "flow". Unlike the other event maps, it sets no action key.
 */
package ad.express;

import java.util.HashMap;
import java.util.Map;

public class AdClickMap extends HashMap<String, String> {
    public final BaseAdController controller;
    public final Map extras;

    public AdClickMap(BaseAdController controller, Map extras) {
        this.controller = controller;
        this.extras = extras;
        put("scene_id", controller.adConfig.adSlot);
        put("ad_pf", controller.adConfig.platform);
        put("ad_id", controller.adConfig.codeId);
        put("ad_model", controller.adConfig.adModel);
        put("ad_type", "flow");
        put("touch_mistake", controller.adConfig.isTouch);

        // Extras are copied in last, so any key they share with the entries above, such as
        // ad_type, replaces that entry.
        if (null != this.extras) {
            putAll(this.extras);
        }
    }
}
