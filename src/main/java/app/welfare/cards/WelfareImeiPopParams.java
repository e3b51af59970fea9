/*
 * String map preset with path "index", slot_id "IMEI_pop" and action "101", the only map among
 * these using action "101".
 */
package app.welfare.cards;

import com.beltevio.module_welfare.ui.WelfareFragment;

import java.util.HashMap;

public class WelfareImeiPopParams extends HashMap<String, String> {
    public final WelfareFragment fragment;

    public WelfareImeiPopParams(WelfareFragment fragment) {
        this.fragment = fragment;
        this.put("path", "index");
        this.put("slot_id", "IMEI_pop");
        this.put("action", "101");
    }
}
