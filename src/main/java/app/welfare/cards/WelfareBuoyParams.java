/*
 * String map for the first buoy ad itself, with path "index", slot_id "buoy", its ad id and url,
 * and position "111". Unlike the expose map it has no action field. Requires a non-null
 * cardListBuoyOne.
 */
package app.welfare.cards;

import com.ralrobex.beltevio_api.bean.AppIndexBean;
import com.beltevio.module_welfare.ui.WelfareFragment;

import java.util.HashMap;

public class WelfareBuoyParams extends HashMap<String, String> {
    public final AppIndexBean.BuoyAd buoyAd;
    public final WelfareFragment fragment;

    public WelfareBuoyParams(WelfareFragment fragment, AppIndexBean.BuoyAd buoyAd) {
        this.fragment = fragment;
        this.buoyAd = buoyAd;
        this.put("path", "index");
        this.put("slot_id", "buoy");
        this.put("Operationsid", buoyAd.cardListBuoyOne.adId);
        this.put("link", buoyAd.cardListBuoyOne.url);
        this.put("position", "111");
    }

}
