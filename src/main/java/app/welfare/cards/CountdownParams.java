/*
 * Report map with only the index path and the "countdown" slot, kept with the given fragment.
 */
package app.welfare.cards;

import com.beltevio.module_welfare.ui.WelfareFragment;

import java.util.HashMap;

public class CountdownParams extends HashMap<String, String> {
    public final WelfareFragment fragment;

    public CountdownParams(WelfareFragment welfareFragment) {
        this.fragment = welfareFragment;
        put("path", "index");
        put("slot_id", "countdown");
    }
}
