/*
 * Fixed report map with path "origin" and slot "update_ok", paired with the update_cancel map. It
 * has no action entry.
 */
package analytics.events;

import com.ralrobex.module_main.ui.SplashActivity;

import java.util.HashMap;

public class SplashUpdateOkParams extends HashMap<String, String> {

    public final SplashActivity activity;

    public SplashUpdateOkParams(SplashActivity activity) {
        super();
        this.activity = activity;
        this.put("path", "origin");
        this.put("slot_id", "update_ok");
    }
}
