/*
 * Builds the splash app_list report. The text ApiHelper.getText produces from a nested
 * SplashAppListErrorParams becomes the "info" entry.
 */
package analytics.events;

import com.ralrobex.module_main.ui.SplashActivity;
import com.ralrobex.beltevio_api.net.ApiHelper;

import java.util.HashMap;

import org.json.JSONArray;

public class SplashAppListParams extends HashMap<String, String> {

    public final SplashActivity activity;
    public final JSONArray list;

    public SplashAppListParams(SplashActivity activity, JSONArray list) {
        super();
        this.activity = activity;
        this.list = list;
        // This must come after the list assignment, since the nested map reads this.list.
        String info = ApiHelper.getText(new SplashAppListErrorParams(this));
        this.put("path", "splash");
        this.put("slot_id", "app_list");
        this.put("info", info);
        this.put("action", "100");
    }
}
