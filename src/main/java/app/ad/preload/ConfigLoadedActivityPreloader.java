/*
 * Waits for the mediation SDK to report its setting config, then preloads a splash ad by passing
 * the stored activity, flag, size, id and scene to AdPreloader.preloadSplash. It unregisters
 * itself before preloading, so later config notifications do not reach it.
 */
package app.ad.preload;

import android.app.Activity;

import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;

/**
 * 广告配置加载完毕后预加载开屏广告
 */
public class ConfigLoadedActivityPreloader implements GMSettingConfigCallback {

    public final Activity activity;

    /**
     * Passed to preloadSplash unchanged; it is not read here.
     */
    public final boolean flag;

    public final int width;

    public final int height;

    public final String adId;

    public final String preloadScene;

    public ConfigLoadedActivityPreloader(Activity activity, boolean flag, int width, int height, String adId, String preloadScene) {
        this.activity = activity;
        this.flag = flag;
        this.width = width;
        this.height = height;
        this.adId = adId;
        this.preloadScene = preloadScene;
    }

    @Override
    public void configLoad() {
        GMMediationAdSdk.unregisterConfigCallback(this);
        AdPreloader.preloadSplash(activity, flag, width, height, adId, preloadScene);
    }
}
