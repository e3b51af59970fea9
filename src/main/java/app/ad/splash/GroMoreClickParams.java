/*
 * Click report extras: a single gromore_ad_info entry that AdPreloader builds from the owner's
 * current GMSplashAd.
 */
package app.ad.splash;

import app.ad.preload.AdPreloader;

import java.util.HashMap;

public class GroMoreClickParams extends HashMap<String, String> {
    public final GroMoreSplashListener listener;

    public GroMoreClickParams(GroMoreSplashListener listener) {
        this.listener = listener;
        put("gromore_ad_info", AdPreloader.getSplashEcpmJson(listener.splashAd.getSplashAd()));
    }
}
