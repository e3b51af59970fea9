/*
 * Extras for a click report: a map with one entry, gromore_ad_info, which holds AdPreloader's eCPM
 * JSON for the listener's loaded ad.
 */
package ad.gromore.adapter;

import app.ad.preload.AdPreloader;

import java.util.HashMap;

public class ClickInfoMap extends HashMap<String, String> {

    public final GroMoreFullAdListener listener;

    public ClickInfoMap(GroMoreFullAdListener listener) {
        this.listener = listener;
        put("gromore_ad_info", AdPreloader.getInterstitialEcpmJson(InterstitialFullAd.getInterstitialAd(listener.ad)));
    }

}
