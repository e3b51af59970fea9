/*
 * Fixed report map for the authorize step, with path "Authorize", slot_id "authorize" and no
 * action entry.
 */
package analytics.events;

import com.ralrobex.module_main.ui.SplashActivity;

import java.util.HashMap;

public class SplashAuthorizeParams extends HashMap<String, String> {

    public final SplashActivity activity;

    public SplashAuthorizeParams(SplashActivity activity) {
        super();
        this.activity = activity;
        this.put("path", "Authorize");
        this.put("slot_id", "authorize");
    }
}
