/*
 * Defers an interstitial preload until the mediation SDK reports its setting config, then calls
 * AdPreloader.preloadInterstitial; its fields match the full-screen variant, but the preload
 * target differs.
 */
package app.ad.preload;

import android.content.Context;

import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;

import java.util.List;

/**
 * 当广告配置加载成功的时候调用
 */
public class ConfigLoadedFlagPreloader implements GMSettingConfigCallback {

    public final Context context;

    public final boolean flag;

    public final List list;

    public final String scene;

    public ConfigLoadedFlagPreloader(Context context, boolean flag, List list, String scene) {
        this.context = context;
        this.flag = flag;
        this.list = list;
        this.scene = scene;
    }

    @Override
    public void configLoad() {
        // Removes itself first so the preload is started once per registration.
        GMMediationAdSdk.unregisterConfigCallback(this);
        AdPreloader.preloadInterstitial(context, flag, list, scene);
    }
}
