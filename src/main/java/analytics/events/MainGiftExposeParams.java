/*
 * Builds the exposure map for the right_hang_gift slot, taking its path from the main activity's
 * current path.
 */
package analytics.events;

import com.ralrobex.module_main.ui.MainActivity;

import java.util.HashMap;

/**
 * Holds no extra state; the activity reference is only stored.
 */
public class MainGiftExposeParams extends HashMap<String, String> {

    public final MainActivity activity;

    public MainGiftExposeParams(MainActivity activity) {
        super();
        this.activity = activity;
        this.put("path", activity.getPath());
        this.put("slot_id", "right_hang_gift");
    }
}
