/*
 * Carries the same fields as the first buoy's close map, but with slot_id "buoy_expose" and an
 * extra action "100". It reads cardListBuoyOne at construction, so a null buoy throws
 * NullPointerException.
 */
package app.welfare.cards;

import com.ralrobex.beltevio_api.bean.AppIndexBean;
import com.beltevio.module_welfare.ui.WelfareFragment;

import java.util.HashMap;

public class WelfareBuoyExposeParams extends HashMap<String, String> {
    public final AppIndexBean.BuoyAd buoyAd;
    public final WelfareFragment fragment;

    public WelfareBuoyExposeParams(WelfareFragment fragment, AppIndexBean.BuoyAd buoyAd) {
        this.fragment = fragment;
        this.buoyAd = buoyAd;
        this.put("path", "index");
        this.put("slot_id", "buoy_expose");
        this.put("Operationsid", buoyAd.cardListBuoyOne.adId);
        this.put("link", buoyAd.cardListBuoyOne.url);
        this.put("position", "111");
        this.put("action", "100");
    }
}
