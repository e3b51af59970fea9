/*
 * Report parameters for an operations ad on WalkFragment2. The map copies the ad's title, info, id
 * and url along with its list position, and adds action "100", which WalkOperationsAdParams2
 * leaves out.
 */
package app.step.ui;

import com.ralrobex.beltevio_api.bean.AdInfo;
import com.beltevio.module_step.WalkFragment2;

import java.util.HashMap;

public class WalkOperationsAdParams extends HashMap<String, String> {

    public final WalkFragment2 fragment;
    public final int position;
    public final AdInfo adInfo;

    public WalkOperationsAdParams(WalkFragment2 fragment, int position, AdInfo adInfo) {
        this.fragment = fragment;
        this.position = position;
        this.adInfo = adInfo;

        put("path", this.fragment.getPath());
        put("slot_id", "operations");
        put("type", "玩转现金豆");
        // An int position becomes text, so 3 is stored as "3"; a null adInfo throws
        // NullPointerException in the following lines.
        put("position", String.valueOf(this.position));
        put("title_value", this.adInfo.title);
        put("info_value", this.adInfo.info);
        put("Operationsid", this.adInfo.adId);
        put("link", this.adInfo.url);
        put("action", "100");
    }
}
