/*
 * Fixed report map whose path and slot_id are both "index". The activity reference is stored but
 * adds no entries.
 */
package analytics.events;

import com.ralrobex.module_main.ui.MainActivity;

import java.util.HashMap;

public class MainIndexStatParams extends HashMap<String, String> {

    public final MainActivity activity;

    public MainIndexStatParams(MainActivity activity) {
        super();
        this.activity = activity;
        this.put("path", "index");
        this.put("slot_id", "index");
    }
}
