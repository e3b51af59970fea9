/*
 * Builds a two-entry analytics map for the splash screen's IMEI refusal slot, filled once in the
 * constructor next to the stored activity reference.
 */
package analytics.events;

import com.ralrobex.module_main.ui.SplashActivity;

import java.util.HashMap;

/**
 * A class to track splash refuse IMEI page
 */
public class SplashImeiRefuseParams extends HashMap<String, String> {
    public final SplashActivity activity;

    public SplashImeiRefuseParams(SplashActivity activity) {
        this.activity = activity;

        put("path", "splash");
        put("slot_id", "IMEI_refuse");
    }
}
