/*
 * Fixed splash report map for slot "IMEI_pop" with action "101", the same action value the RAM_pop
 * map uses.
 */
package analytics.events;

import com.ralrobex.module_main.ui.SplashActivity;

import java.util.HashMap;

public class SplashImeiPopParams extends HashMap<String, String> {

    public final SplashActivity activity;

    public SplashImeiPopParams(SplashActivity activity) {
        super();
        this.activity = activity;
        this.put("path", "splash");
        this.put("slot_id", "IMEI_pop");
        this.put("action", "101");
    }
}
