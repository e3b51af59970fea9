/*
 * String map preset with path "index", slot_id "countdown_auto" and action "100", built whole at
 * construction with no per-call values.
 */
package app.welfare.cards;

import com.beltevio.module_welfare.ui.WelfareFragment;

import java.util.HashMap;

public class WelfareCountdownAutoParams extends HashMap<String, String> {
    public final WelfareFragment fragment;

    public WelfareCountdownAutoParams(WelfareFragment fragment) {
        this.fragment = fragment;
        this.put("path", "index");
        this.put("slot_id", "countdown_auto");
        this.put("action", "100");
    }
}
