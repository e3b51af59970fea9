/*
 * Builds the splash usage_access report with action "101". The text ApiHelper.getText produces
 * from a nested SplashUsageErrorParams becomes the "info" entry.
 */
package analytics.events;

import com.ralrobex.module_main.ui.SplashActivity;
import com.ralrobex.beltevio_api.net.ApiHelper;

import java.util.HashMap;

import org.json.JSONArray;

public class SplashUsageAccessParams extends HashMap<String, String> {

    public final SplashActivity activity;
    public final JSONArray list;

    public SplashUsageAccessParams(SplashActivity activity, JSONArray list) {
        super();
        this.activity = activity;
        this.list = list;
        // This must follow the list assignment, since the nested map reads this.list.
        String info = ApiHelper.getText(new SplashUsageErrorParams(this));
        this.put("path", "splash");
        this.put("slot_id", "usage_access");
        this.put("info", info);
        this.put("action", "101");
    }
}
