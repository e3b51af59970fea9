/*
 * Builds the extra report map for an interstitial close, putting under gromore_ad_info the JSON
 * that AdPreloader.getLoadEcpmJson makes from the listener's current gmAd.
 */
package ad.gromore.adapter;

import app.ad.preload.AdPreloader;

import java.util.HashMap;

public class CloseAdInfoParams extends HashMap<String, String> {
    public final GroMoreAdListener listener;

    public CloseAdInfoParams(GroMoreAdListener listener) {
        this.listener = listener;
        put("gromore_ad_info", AdPreloader.getLoadEcpmJson(listener.interstitialAd.gmAd));
    }
}
