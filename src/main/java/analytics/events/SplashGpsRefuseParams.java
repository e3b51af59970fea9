/*
 * Fixed splash report map for slot "GPS_refuse" with no action entry. The activity is kept but
 * adds nothing to the map.
 */
package analytics.events;

import com.ralrobex.module_main.ui.SplashActivity;

import java.util.HashMap;

public class SplashGpsRefuseParams extends HashMap<String, String> {

    public final SplashActivity activity;

    public SplashGpsRefuseParams(SplashActivity activity) {
        super();
        this.activity = activity;
        this.put("path", "splash");
        this.put("slot_id", "GPS_refuse");
    }
}
