/*
 * Payload passed to onAdLoaded: a string map whose gromore_ad_info entry holds AdPreloader's JSON
 * for the task's ad.
 */
package ad.express;

import app.ad.preload.AdPreloader;

import java.util.HashMap;

public class AdInfoMap extends HashMap<String, String> {
    public final GroMoreNativeAdTask task;

    public AdInfoMap(GroMoreNativeAdTask task) {
        super();
        this.task = task;
        put("gromore_ad_info", AdPreloader.getNativeEcpmJson(task.gmNativeAd));
    }
}
