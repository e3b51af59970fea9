/*
 * Fixed splash report map for slot "RAM_refuse". Like the GPS_refuse and IMEI_OK maps, it carries
 * no action entry.
 */
package analytics.events;

import com.ralrobex.module_main.ui.SplashActivity;

import java.util.HashMap;

public class SplashRamRefuseParams extends HashMap<String, String> {

    public final SplashActivity activity;

    public SplashRamRefuseParams(SplashActivity activity) {
        super();
        this.activity = activity;
        this.put("path", "splash");
        this.put("slot_id", "RAM_refuse");
    }
}
