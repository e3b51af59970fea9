/*
 * Builds a two-entry analytics map for the splash screen's RAM slot, filled once in the
 * constructor next to the stored activity reference.
 */
package analytics.events;

import com.ralrobex.module_main.ui.SplashActivity;

import java.util.HashMap;

/**
 * A class to track splash RAM page
 */
public class SplashRamParams extends HashMap<String, String> {
    public final SplashActivity activity;

    public SplashRamParams(SplashActivity activity) {
        this.activity = activity;

        put("path", "splash");
        put("slot_id", "RAM_OK");
    }
}
