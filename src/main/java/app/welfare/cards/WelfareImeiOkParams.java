/*
 * String map preset with path "index" and slot_id "IMEI_OK", the index-page twin of the scratch
 * card IMEI_OK map.
 */
package app.welfare.cards;

import com.beltevio.module_welfare.ui.WelfareFragment;

import java.util.HashMap;

public class WelfareImeiOkParams extends HashMap<String, String> {
    public final WelfareFragment fragment;

    public WelfareImeiOkParams(WelfareFragment fragment) {
        this.fragment = fragment;
        this.put("path", "index");
        this.put("slot_id", "IMEI_OK");
    }
}
