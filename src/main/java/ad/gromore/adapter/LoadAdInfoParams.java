/*
 * Builds the extra map for a load report, putting under gromore_ad_info the JSON that
 * AdPreloader.getLoadEcpmJson makes from the ad's gmAd at load time.
 */
package ad.gromore.adapter;

import app.ad.preload.AdPreloader;

import java.util.HashMap;

public class LoadAdInfoParams extends HashMap<String, String> {
    public final GroMoreInterstitialAd interstitialAd;

    public LoadAdInfoParams(GroMoreInterstitialAd interstitialAd) {
        this.interstitialAd = interstitialAd;
        put("gromore_ad_info", AdPreloader.getLoadEcpmJson(interstitialAd.gmAd));
    }
}
