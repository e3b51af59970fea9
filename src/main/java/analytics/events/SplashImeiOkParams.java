/*
 * Fixed splash report map for slot "IMEI_OK", without the action entry the IMEI_pop map carries.
 */
package analytics.events;

import com.ralrobex.module_main.ui.SplashActivity;

import java.util.HashMap;

public class SplashImeiOkParams extends HashMap<String, String> {

    public final SplashActivity activity;

    public SplashImeiOkParams(SplashActivity activity) {
        super();
        this.activity = activity;
        this.put("path", "splash");
        this.put("slot_id", "IMEI_OK");
    }
}
