/*
 * Builds the parameters reported for an ad error. It holds the slot config fields, ad_type "flow"
 * and the error message, and its action code depends on whether rendering failed.
 */
package ad.express;

import java.util.HashMap;
import java.util.Map;

public class AdErrorMap extends HashMap<String, String> {
    public final BaseAdController controller;
    public final String msg;
    public final boolean renderFailed;
    public final Map extras;

    public AdErrorMap(BaseAdController controller, String msg, boolean renderFailed, Map extras) {
        this.controller = controller;
        this.msg = msg;
        this.renderFailed = renderFailed;
        this.extras = extras;
        put("scene_id", controller.adConfig.adSlot);
        put("ad_pf", controller.adConfig.platform);
        put("ad_id", controller.adConfig.codeId);
        put("ad_model", controller.adConfig.adModel);
        put("ad_type", "flow");
        put("msg", msg);
        put("touch_mistake", controller.adConfig.isTouch);
        // For example, a render failure gives "405", while a load failure or no fill gives "404".
        put("action", renderFailed ? "405" : "404");

        // Extras are copied in last, so they can replace msg or action.
        if (null != this.extras) {
            putAll(this.extras);
        }
    }
}
