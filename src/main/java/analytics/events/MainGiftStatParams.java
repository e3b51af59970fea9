/*
 * Holds the same path and slot entries as MainGiftExposeParams plus an action of "100", with the
 * path read from the main activity.
 */
package analytics.events;

import com.ralrobex.module_main.ui.MainActivity;

import java.util.HashMap;

public class MainGiftStatParams extends HashMap<String, String> {

    public final MainActivity activity;

    public MainGiftStatParams(MainActivity activity) {
        super();
        this.activity = activity;
        this.put("path", activity.getPath());
        this.put("slot_id", "right_hang_gift");
        this.put("action", "100");
    }
}
