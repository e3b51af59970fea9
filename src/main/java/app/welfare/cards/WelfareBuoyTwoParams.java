/*
 * String map for the second buoy ad, with path "index", slot_id "buoy", cardListBuoyTwo's id and
 * url, and position "122", which separates it from the first buoy's "111". Requires a non-null
 * cardListBuoyTwo.
 */
package app.welfare.cards;

import com.ralrobex.beltevio_api.bean.AppIndexBean;
import com.beltevio.module_welfare.ui.WelfareFragment;

import java.util.HashMap;

public class WelfareBuoyTwoParams extends HashMap<String, String> {
    public final AppIndexBean.BuoyAd buoyAd;
    public final WelfareFragment fragment;

    public WelfareBuoyTwoParams(WelfareFragment fragment, AppIndexBean.BuoyAd buoyAd) {
        this.fragment = fragment;
        this.buoyAd = buoyAd;
        this.put("path", "index");
        this.put("slot_id", "buoy");
        this.put("Operationsid", buoyAd.cardListBuoyTwo.adId);
        this.put("link", buoyAd.cardListBuoyTwo.url);
        this.put("position", "122");
    }
}
