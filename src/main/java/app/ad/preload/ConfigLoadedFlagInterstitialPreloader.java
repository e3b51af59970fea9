/*
 * Defers a full-screen interstitial preload until the mediation SDK reports its setting config,
 * then calls AdPreloader.preloadInterstitialFull with the saved context, flag, list and scene.
 */
package app.ad.preload;

import android.content.Context;

import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;

import java.util.List;

/**
 * 当广告配置加载完毕的时候调用
 */
public class ConfigLoadedFlagInterstitialPreloader implements GMSettingConfigCallback {

    public final Context context;

    public final boolean flag;

    public final List list;

    public final String scene;

    public ConfigLoadedFlagInterstitialPreloader(Context context, boolean flag, List list, String scene) {
        this.context = context;
        this.flag = flag;
        this.list = list;
        this.scene = scene;
    }

    @Override
    public void configLoad() {
        // Removes itself first so the preload is started once per registration.
        GMMediationAdSdk.unregisterConfigCallback(this);
        AdPreloader.preloadInterstitialFull(context, flag, list, scene);
    }
}
