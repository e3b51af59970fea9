/*
 * Report map for an operations card on the index page, under the same slot as AdapterCardParams.
 * The id and link come in as arguments, not from the card, which supplies only the position, and
 * no "action" entry is put.
 */
package app.welfare.cards;

import com.ralrobex.beltevio_api.bean.AppIndexBean;
import com.beltevio.module_welfare.ui.WelfareFragment;

import java.util.HashMap;

import app.core.base.util.FloatFormatUtils;

public class OperationsParams extends HashMap<String, String> {
    public final WelfareFragment fragment;
    public final String operationsId;
    public final String link;
    public final AppIndexBean.CardInfo card;

    public OperationsParams(WelfareFragment welfareFragment, String operationsId, String link, AppIndexBean.CardInfo card) {
        this.fragment = welfareFragment;
        this.operationsId = operationsId;
        this.link = link;
        this.card = card;
        put("path", "index");
        put("slot_id", "Operations");
        put("Operationsid", operationsId);
        put("link", link);
        // card must be non-null; its orderNum becomes text through FloatFormatUtils.toText.
        put("position", FloatFormatUtils.toText(card.orderNum));
    }
}
