/*
 * A one-shot GroMore config listener. Once the settings config loads, it unregisters itself and
 * starts full-screen video preloading with the context, enable flag, ad names and callback source
 * captured at construction.
 */
package app.ad.preload;

import android.content.Context;

import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;

import java.util.List;

public class ConfigLoadPreloadCallback implements GMSettingConfigCallback {
    public final Context context;
    public final boolean fullVideoAd;
    public final List<String> fullVideoAdNames;
    public final String callbackSource;

    public ConfigLoadPreloadCallback(Context context,
                                     boolean fullVideoAd,
                                     List<String> fullVideoAdNames,
                                     String callbackSource) {

        this.context = context;
        this.fullVideoAd = fullVideoAd;
        this.fullVideoAdNames = fullVideoAdNames;
        this.callbackSource = callbackSource;
    }

    @Override
    public void configLoad() {
        // Unregistering before the preload call means a second config load cannot start a second
        // preload run through this instance.
        GMMediationAdSdk.unregisterConfigCallback(this);
        AdPreloader.preloadFullVideo(this.context, this.fullVideoAd, this.fullVideoAdNames, this.callbackSource);
    }
}
