/*
 * Expose map for the second buoy, with slot_id "buoy_expose", the ad id and url from
 * cardListBuoyTwo, position "122" and action "100". It shares slot and action with the first
 * buoy's map and is told apart only by position.
 */
package app.welfare.cards;

import com.ralrobex.beltevio_api.bean.AppIndexBean;
import com.beltevio.module_welfare.ui.WelfareFragment;

import java.util.HashMap;

public class WelfareBuoyTwoExposeParams extends HashMap<String, String> {
    public final AppIndexBean.BuoyAd buoyAd;
    public final WelfareFragment fragment;

    public WelfareBuoyTwoExposeParams(WelfareFragment fragment, AppIndexBean.BuoyAd buoyAd) {
        this.fragment = fragment;
        this.buoyAd = buoyAd;
        this.put("path", "index");
        this.put("slot_id", "buoy_expose");
        this.put("Operationsid", buoyAd.cardListBuoyTwo.adId);
        this.put("link", buoyAd.cardListBuoyTwo.url);
        this.put("position", "122");
        this.put("action", "100");
    }
}
