/*
 * Loaded report extras: the gromore_ad_info entry that AdPreloader builds from the owner's
 * GMSplashAd.
 */
package app.ad.splash;

import app.ad.preload.AdPreloader;

import java.util.HashMap;

public class GroMoreLoadParams extends HashMap<String, String> {
    public final GroMoreSplashAd splashAd;

    public GroMoreLoadParams(GroMoreSplashAd gm) {
        this.splashAd = gm;
        put("gromore_ad_info", AdPreloader.getSplashEcpmJson(gm.getSplashAd()));
    }
}
