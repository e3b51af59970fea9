/*
 * Report map for closing the floating buoy ad under slot "hundred_close", with the given link and
 * the bottom float's ad id; unlike BuoyParams it puts no "action" entry.
 */
package app.welfare.cards;

import com.ralrobex.beltevio_api.bean.AppIndexBean;
import com.beltevio.module_welfare.ui.WelfareFragment;

import java.util.HashMap;

public class BuoyCloseParams extends HashMap<String, String> {
    public final WelfareFragment fragment;
    public final String link;
    public final AppIndexBean.BuoyAd buoy;

    public BuoyCloseParams(WelfareFragment welfareFragment, String link, AppIndexBean.BuoyAd buoy) {
        this.fragment = welfareFragment;
        this.link = link;
        this.buoy = buoy;
        put("path", "index");
        put("slot_id", "hundred_close");
        put("link", link);
        // buoy.cardFloatBottom must be non-null, or construction throws a NullPointerException.
        put("Operationsid", buoy.cardFloatBottom.adId);
    }
}
