/*
 * Extras map sent with the load report: a single "gromore_ad_info" entry with the preloader's info
 * for the manager's loaded ad.
 */
package ad.fullscreen;

import app.ad.preload.AdPreloader;

import java.util.HashMap;

public class FullVideoLoadInfo extends HashMap<String, String> {

    public final FullVideoManager manager;

    public FullVideoLoadInfo(FullVideoManager manager) {
        this.manager = manager;
        put("gromore_ad_info", AdPreloader.getAdInfo(manager.getFullVideoAd()));
    }
}
