/*
 * Report map for the lock-screen guide. The caller's type string is stored as "type", and a null
 * type becomes a null value.
 */
package analytics.events;

import com.ralrobex.module_main.ui.SplashActivity;

import java.util.HashMap;

public class SplashLockGuideParams extends HashMap<String, String> {

    public final SplashActivity activity;
    public final String type;

    public SplashLockGuideParams(SplashActivity activity, String type) {
        super();
        this.activity = activity;
        this.type = type;
        this.put("path", "Lock_screen");
        this.put("slot_id", "guide");
        this.put("type", type);
    }
}
