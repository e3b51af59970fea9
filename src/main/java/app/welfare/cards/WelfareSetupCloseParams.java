/*
 * String map preset with path "index" and slot_id "setup_close", the dismiss counterpart of this
 * page's setup_go map.
 */
package app.welfare.cards;

import com.beltevio.module_welfare.ui.WelfareFragment;

import java.util.HashMap;

public class WelfareSetupCloseParams extends HashMap<String, String> {
    public final WelfareFragment fragment;

    public WelfareSetupCloseParams(WelfareFragment fragment) {
        this.fragment = fragment;
        this.put("path", "index");
        this.put("slot_id", "setup_close");
    }
}
