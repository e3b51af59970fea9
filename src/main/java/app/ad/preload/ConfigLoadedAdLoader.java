/*
 * Defers a native ad preload until the mediation SDK reports its setting config, then calls
 * AdPreloader.preloadNative with the saved context, list, width and scene.
 */
package app.ad.preload;

import android.content.Context;

import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;

import java.util.List;

/**
 * 广告配置加载完毕后预加载原生广告
 */
public class ConfigLoadedAdLoader implements GMSettingConfigCallback {

    public final Context context;
    public final List list;
    public final int adWidth;
    public final String scene;

    public ConfigLoadedAdLoader(Context context, List list, int adWidth, String scene) {
        this.context = context;
        this.list = list;
        this.adWidth = adWidth;
        this.scene = scene;
    }

    @Override
    public void configLoad() {
        // Unregistering first keeps this one-shot listener from running again on a later config
        // notification.
        GMMediationAdSdk.unregisterConfigCallback(this);
        AdPreloader.preloadNative(context, list, adWidth, scene);
    }
}
