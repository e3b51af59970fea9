/*
 * Builds the report map for the floating index ad click: fixed path and slot_id entries, plus the
 * link passed in and the ad id read from buoyAd.cardFloatBottom.
 */
package app.welfare.cards;

import com.ralrobex.beltevio_api.bean.AppIndexBean;
import com.beltevio.module_welfare.ui.WelfareFragment;

import java.util.HashMap;

public class BuoyAdTrackParams extends HashMap<String,String> {
    public final WelfareFragment fragment;
    public final String link;
    public final AppIndexBean.BuoyAd buoyAd;

    public BuoyAdTrackParams(WelfareFragment fragment, String link, AppIndexBean.BuoyAd buoyAd) {
        this.fragment = fragment;
        this.link = link;
        this.buoyAd = buoyAd;
        put("path", "index");
        put("slot_id", "hundred_click");
        put("link", link);
        // buoyAd and its cardFloatBottom are dereferenced here, so both must be non-null when this
        // object is built.
        put("Operationsid", buoyAd.cardFloatBottom.adId);
    }
}
