/*
 * Report map for an ad row of WelfareCardAdapter that has attached to the window: fixed path, slot
 * and action values plus the card's item id, url and order number as text; the adapter and card it
 * came from are kept as fields.
 */
package app.welfare.cards;

import com.ralrobex.beltevio_api.bean.AppIndexBean;

import java.util.HashMap;

import app.core.base.util.FloatFormatUtils;

/**
 * {@link WelfareCardAdapter#onViewAttachedToWindow(RecyclerView.ViewHolder)}
 */
public class AdapterCardParams extends HashMap<String, String> {

    public final WelfareCardAdapter adapter;

    public final AppIndexBean.CardInfo card;

    public AdapterCardParams(WelfareCardAdapter adapter, AppIndexBean.CardInfo cardInfo) {
        this.adapter = adapter;
        this.card = cardInfo;
        put("path", "index");
        put("slot_id", "Operations");
        put("Operationsid", cardInfo.itemId);
        put("link", cardInfo.url);
        put("position", FloatFormatUtils.toText(cardInfo.orderNum));
        put("action", "100");
    }
}
