/*
 * String map preset with path "index" and slot_id "setup_go", matching the scratch card setup_go
 * map apart from its path.
 */
package app.welfare.cards;

import com.beltevio.module_welfare.ui.WelfareFragment;

import java.util.HashMap;

public class WelfareSetupGoParams extends HashMap<String, String> {
    public final WelfareFragment fragment;

    public WelfareSetupGoParams(WelfareFragment fragment) {
        this.fragment = fragment;
        this.put("path", "index");
        this.put("slot_id", "setup_go");
    }
}
