/*
 * Request parameter map whose path, slot_id and action are fixed; only stay_time varies, so a stay
 * time of "12" gives stay_time=12. The activity is kept but never put into the map.
 */
package app.core;

import com.ralrobex.lib_base.base.WebViewActivity;

import java.util.HashMap;

public class StayTimeParams extends HashMap<String, String> {

    /** 承载的Activity. */
    public final WebViewActivity activity;
    public final String stayTime;

    public StayTimeParams(WebViewActivity activity, String stayTime){
        this.activity = activity;
        this.stayTime = stayTime;
        put("path", "winner_list");
        put("slot_id", "winner_list_staytime");
        put("action", "500");
        put("stay_time", stayTime);
    }
}
