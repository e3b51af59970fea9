/*
 * Report map for the splash region review, whose action depends on the caller's flag.
 */
package analytics.events;

import com.ralrobex.module_main.ui.SplashActivity;

import java.util.HashMap;

public class SplashRegionReviewParams extends HashMap<String, String> {

    public final SplashActivity activity;
    public final String flag;

    public SplashRegionReviewParams(SplashActivity activity, String flag) {
        super();
        this.activity = activity;
        this.flag = flag;
        this.put("path", "splash");
        this.put("slot_id", "region_review");
        // Only the exact string "1" gives "100". Null, "0" or any other value gives "200", and
        // calling equals on the literal needs no null check.
        this.put("action", "1".equals(flag) ? "100" : "200");
    }
}
