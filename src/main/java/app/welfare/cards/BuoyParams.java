/*
 * Report map for the floating buoy ad under slot "hundred", with the link, the bottom float's ad
 * id and action "100"; the fragment, link and buoy stay reachable as fields.
 */
package app.welfare.cards;

import com.ralrobex.beltevio_api.bean.AppIndexBean;
import com.beltevio.module_welfare.ui.WelfareFragment;

import java.util.HashMap;

public class BuoyParams extends HashMap<String, String> {
    public final WelfareFragment fragment;
    public final String link;
    public final AppIndexBean.BuoyAd buoy;

    public BuoyParams(WelfareFragment welfareFragment, String link, AppIndexBean.BuoyAd buoy) {
        this.fragment = welfareFragment;
        this.link = link;
        this.buoy = buoy;
        put("path", "index");
        put("slot_id", "hundred");
        put("link", link);
        // buoy.cardFloatBottom must be non-null, or construction throws a NullPointerException.
        put("Operationsid", buoy.cardFloatBottom.adId);
        put("action", "100");
    }
}
