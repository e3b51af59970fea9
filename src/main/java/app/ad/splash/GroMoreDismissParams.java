/*
 * Dismiss extras; onAdDismiss builds them before it destroys and clears the GMSplashAd, so
 * AdPreloader can still read the ad.
 */
package app.ad.splash;

import app.ad.preload.AdPreloader;

import java.util.HashMap;

public class GroMoreDismissParams extends HashMap<String, String> {
    public final GroMoreSplashListener listener;

    public GroMoreDismissParams(GroMoreSplashListener listener) {
        this.listener = listener;
        put("gromore_ad_info", AdPreloader.getSplashEcpmJson(listener.splashAd.getSplashAd()));
    }
}
