/*
 * Builds the extra report map for an interstitial click, putting under gromore_ad_info the JSON
 * that AdPreloader.getLoadEcpmJson makes from the listener's current gmAd.
 */
package ad.gromore.adapter;

import app.ad.preload.AdPreloader;

import java.util.HashMap;

public class ClickAdInfoParams extends HashMap<String, String> {
    public final GroMoreAdListener listener;

    public ClickAdInfoParams(GroMoreAdListener listener) {
        this.listener = listener;
        put("gromore_ad_info", AdPreloader.getLoadEcpmJson(listener.interstitialAd.gmAd));
    }
}
