/*
 * Fixed report map with path "origin" and slot "update_cancel", paired with the update_ok map. It
 * has no action entry.
 */
package analytics.events;

import com.ralrobex.module_main.ui.SplashActivity;

import java.util.HashMap;

public class SplashUpdateCancelParams extends HashMap<String, String> {

    public final SplashActivity activity;

    public SplashUpdateCancelParams(SplashActivity activity) {
        super();
        this.activity = activity;
        this.put("path", "origin");
        this.put("slot_id", "update_cancel");
    }
}
