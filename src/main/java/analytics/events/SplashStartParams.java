/*
 * Report map for app start with path "app". The caller's source string is stored under "source",
 * even when it is null.
 */
package analytics.events;

import com.ralrobex.module_main.ui.SplashActivity;

import java.util.HashMap;

public class SplashStartParams extends HashMap<String, String> {

    public final SplashActivity activity;
    public final String source;

    public SplashStartParams(SplashActivity activity, String source) {
        super();
        this.activity = activity;
        this.source = source;
        this.put("path", "app");
        this.put("slot_id", "start");
        this.put("source", source);
    }
}
