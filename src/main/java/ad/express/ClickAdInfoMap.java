/*
 * Click payload built by NativeAdInteractionListener.onAdClick; it stores AdPreloader's JSON for
 * the task's current ad under gromore_ad_info.
 */
package ad.express;

import app.ad.preload.AdPreloader;

import java.util.HashMap;

/**
 * 点击原生广告 数据
 */
public class ClickAdInfoMap extends HashMap<String, String> {
    public final NativeAdInteractionListener listener;

    public ClickAdInfoMap(NativeAdInteractionListener listener) {
        super();
        this.listener = listener;
        put("gromore_ad_info", AdPreloader.getNativeEcpmJson(listener.task.gmNativeAd));
    }
}
