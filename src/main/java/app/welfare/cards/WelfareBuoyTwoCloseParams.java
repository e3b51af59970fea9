/*
 * Close map for the second buoy: it reads cardListBuoyTwo and uses position "122". Unlike the
 * first buoy's close map, it also carries action "100". buoyAd and cardListBuoyTwo must be
 * non-null, or construction throws.
 */
package app.welfare.cards;

import com.ralrobex.beltevio_api.bean.AppIndexBean;
import com.beltevio.module_welfare.ui.WelfareFragment;

import java.util.HashMap;

public class WelfareBuoyTwoCloseParams extends HashMap<String, String> {
    public final AppIndexBean.BuoyAd buoyAd;
    public final WelfareFragment fragment;

    public WelfareBuoyTwoCloseParams(WelfareFragment fragment, AppIndexBean.BuoyAd buoyAd) {
        this.fragment = fragment;
        this.buoyAd = buoyAd;
        this.put("path", "index");
        this.put("slot_id", "buoy_close");
        this.put("Operationsid", buoyAd.cardListBuoyTwo.adId);
        this.put("link", buoyAd.cardListBuoyTwo.url);
        this.put("position", "122");
        this.put("action", "100");
    }
}
