/*
 * Builds a report map whose path and slot_id are both the tab item's tag.
 */
package analytics.events;

import com.ralrobex.lib_base.widget.BottomNavigator.TabItem;
import com.ralrobex.module_main.ui.MainActivity;

import java.util.HashMap;

public class MainTabStatParams extends HashMap<String, String> {

    public final MainActivity activity;
    public final TabItem item;

    public MainTabStatParams(MainActivity activity, TabItem item) {
        super();
        this.activity = activity;
        this.item = item;
        this.put("path", item.tag);
        // A null tag is stored as a null value, since HashMap accepts null values.
        this.put("slot_id", item.tag);
    }
}
