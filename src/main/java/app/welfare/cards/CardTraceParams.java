/*
 * Report map for the index "card" slot; the trace string is written to both "trace_ids" and
 * "cardid", and the fragment and trace stay as fields.
 */
package app.welfare.cards;

import com.beltevio.module_welfare.ui.WelfareFragment;

import java.util.HashMap;

public class CardTraceParams extends HashMap<String, String> {
    public final WelfareFragment fragment;

    public final String trace;

    public CardTraceParams(WelfareFragment welfareFragment, String trace) {
        this.fragment = welfareFragment;
        this.trace = trace;
        put("path", "index");
        put("slot_id", "card");
        put("trace_ids", trace);
        put("cardid", trace);
    }
}
