/*
 * Extras map for a full-screen video click report: one "gromore_ad_info" entry with the
 * preloader's info for the listener's manager's current ad.
 */
package ad.fullscreen;

import app.ad.preload.AdPreloader;

import java.util.HashMap;

public class FullVideoClickInfo extends HashMap<String, String> {

    public final FullVideoListener listener;

    public FullVideoClickInfo(FullVideoListener listener) {
        this.listener = listener;
        put("gromore_ad_info", AdPreloader.getAdInfo(listener.manager.getFullVideoAd()));
    }
}
