/*
 * Builds the extra report map for a full-screen interstitial, putting under gromore_ad_info the
 * JSON that AdPreloader.getLoadEcpmJson makes from the ad that
 * InterstitialFullAd.getInterstitialAd returns.
 */
package ad.gromore.adapter;

import app.ad.preload.AdPreloader;

import java.util.HashMap;

public class FullAdInfoParams extends HashMap<String, String> {
    public final InterstitialFullAd interstitialFullAd;

    public FullAdInfoParams(InterstitialFullAd interstitialFullAd) {
        this.interstitialFullAd = interstitialFullAd;
        put("gromore_ad_info", AdPreloader.getLoadEcpmJson(InterstitialFullAd.getInterstitialAd(interstitialFullAd)));
    }
}
