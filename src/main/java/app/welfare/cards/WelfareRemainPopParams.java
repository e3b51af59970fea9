/*
 * String map for the index page's remain popup, with path, slot_id "remain_pop" and the welcome
 * card count as text. bean.welcome must be non-null, or construction throws.
 */
package app.welfare.cards;

import com.ralrobex.beltevio_api.bean.AppIndexBean;
import com.beltevio.module_welfare.ui.WelfareFragment;

import java.util.HashMap;

public class WelfareRemainPopParams extends HashMap<String, String> {
    public final AppIndexBean bean;
    public final WelfareFragment fragment;

    public WelfareRemainPopParams(WelfareFragment fragment, AppIndexBean bean) {
        this.fragment = fragment;
        this.bean = bean;
        this.put("path", "index");
        this.put("slot_id", "remain_pop");
        // Both keys get the same count: a cardCnt of 3 gives "3" for trace_ids and for remain_num.
        this.put("trace_ids", String.valueOf(bean.welcome.cardCnt));
        this.put("remain_num", String.valueOf(bean.welcome.cardCnt));
    }

}
