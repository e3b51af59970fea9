/*
 * Impression payload built by NativeAdInteractionListener.onAdShow; it holds AdPreloader's JSON
 * for the task's current ad under gromore_ad_info.
 */
package ad.express;

import app.ad.preload.AdPreloader;

import java.util.HashMap;

public class ShowAdInfoMap extends HashMap<String, String> {
    public final NativeAdInteractionListener listener;

    public ShowAdInfoMap(NativeAdInteractionListener listener) {
        super();
        this.listener = listener;
        put("gromore_ad_info", AdPreloader.getNativeEcpmJson(listener.task.gmNativeAd));
    }
}
