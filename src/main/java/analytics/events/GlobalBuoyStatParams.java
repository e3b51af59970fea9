/*
 * Builds the report map sent as a click when the main pager changes page, tagged with the path of
 * the fragment behind the tab now selected.
 */
package analytics.events;

import com.ralrobex.module_main.ui.MainActivity;

import java.util.HashMap;

public class GlobalBuoyStatParams extends HashMap<String, String> {

    public final MainPageChangeListener listener;

    public GlobalBuoyStatParams(MainPageChangeListener listener) {
        super();
        this.listener = listener;
        // Reads the pager's current index, so the tab list and pager must line up index for index.
        String fragmentPath = MainActivity.getTabItems(listener.activity).get(MainActivity.getViewPager(listener.activity).getCurrentItem()).fragment.getPath();
        this.put("path", "global_buoy");
        this.put("slot_id", "expose");
        this.put("action", "100");
        this.put("extra_path", fragmentPath);
    }
}
