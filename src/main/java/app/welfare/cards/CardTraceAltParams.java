/*
 * Report map for the index "card" slot, where one trace string fills both "trace_ids" and
 * "cardid", kept together with the given fragment.
 */
package app.welfare.cards;

import com.beltevio.module_welfare.ui.WelfareFragment;

import java.util.HashMap;

public class CardTraceAltParams extends HashMap<String, String> {
    public final WelfareFragment fragment;

    public final String trace;

    public CardTraceAltParams(WelfareFragment welfareFragment, String trace) {
        this.fragment = welfareFragment;
        this.trace = trace;
        put("path", "index");
        put("slot_id", "card");
        put("trace_ids", trace);
        put("cardid", trace);
    }
}
