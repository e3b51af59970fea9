/*
 * String map preset with path "index" and slot_id "authorize", the index-page counterpart of the
 * scratch card authorize map.
 */
package app.welfare.cards;

import com.beltevio.module_welfare.ui.WelfareFragment;

import java.util.HashMap;

public class WelfareAuthorizeParams extends HashMap<String, String> {
    public final WelfareFragment fragment;

    public WelfareAuthorizeParams(WelfareFragment fragment) {
        this.fragment = fragment;
        this.put("path", "index");
        this.put("slot_id", "authorize");
    }
}
