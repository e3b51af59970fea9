package app.ad.preload;

import android.app.Activity;

import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;

/**
 * 广告配置加载完毕后预加载开屏广告
 */
public class ConfigLoadedActivityPreloader implements GMSettingConfigCallback {

    public final Activity activity;

    public final boolean flag;

    public final int type;

    public final int count;

    public final String adId;

    public final String preloadScene;

    public ConfigLoadedActivityPreloader(Activity activity, boolean flag, int type, int count, String adId, String preloadScene) {
        this.activity = activity;
        this.flag = flag;
        this.type = type;
        this.count = count;
        this.adId = adId;
        this.preloadScene = preloadScene;
    }

    /**
     * Unregisters itself first so that a later config-loaded notification does not repeat the
     * splash preload. All six values are passed on unchanged.
     */
    @Override
    public void configLoad() {
        GMMediationAdSdk.unregisterConfigCallback(this);
        AdPreloader.preloadSplash(activity, flag, type, count, adId, preloadScene);
    }
}
