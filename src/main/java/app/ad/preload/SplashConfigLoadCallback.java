/*
 * A one-shot GroMore config listener. When the settings config loads, it unregisters itself and
 * calls AdPreloader.preloadRewardVideo, passing the context, flag, name list and callback source
 * captured at construction.
 */
package app.ad.preload;

import android.content.Context;

import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;

import java.util.List;

public class SplashConfigLoadCallback implements GMSettingConfigCallback {
    public final Context context;
    public final boolean preloadSplashAd;
    public final List<String> preloadSplashNames;
    public final String callbackSource;

    public SplashConfigLoadCallback(Context context,
                                    boolean preloadSplashAd,
                                    List<String> preloadSplashNames,
                                    String callbackSource) {

        this.context = context;
        this.preloadSplashAd = preloadSplashAd;
        this.preloadSplashNames = preloadSplashNames;
        this.callbackSource = callbackSource;
    }

    @Override
    public void configLoad() {
        // Unregistering first keeps a repeated config load from starting the preload again through
        // this instance.
        GMMediationAdSdk.unregisterConfigCallback(this);
        AdPreloader.preloadRewardVideo(this.context, this.preloadSplashAd, this.preloadSplashNames, this.callbackSource);
    }
}
