/*
 * Dislike payload for a GroMore native ad, keyed by gromore_ad_info.
 */
package ad.express;

import app.ad.preload.AdPreloader;

import java.util.HashMap;

/**
 * 关闭原生广告 回调数据
 */
public class CloseAdInfoMap extends HashMap<String, String> {

    public final NativeDislikeListener listener;

    public CloseAdInfoMap(NativeDislikeListener listener) {
        super();
        this.listener = listener;

        // NativeDislikeListener builds this map before it destroys and nulls gmNativeAd, so the
        // JSON is read while the ad still exists.
        put("gromore_ad_info", AdPreloader.getNativeEcpmJson(listener.task.gmNativeAd));
    }
}
