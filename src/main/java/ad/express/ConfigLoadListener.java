/*
 * One-shot callback that resumes a GroMore native load that was deferred until the mediation SDK
 * config arrived, calling loadAd again with the saved activity and container.
 */
package ad.express;

import android.app.Activity;
import android.view.ViewGroup;

import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;

public class ConfigLoadListener implements GMSettingConfigCallback {
    public final GroMoreNativeAdLoader loader;
    public final Activity activity;
    public final ViewGroup container;

    public ConfigLoadListener(GroMoreNativeAdLoader loader, Activity activity, ViewGroup container) {
        this.loader = loader;
        this.activity = activity;
        this.container = container;
    }

    @Override
    public void configLoad() {
        // Unregisters itself before reloading, so a later config callback cannot start a second
        // load.
        GMMediationAdSdk.unregisterConfigCallback(this);
        loader.loadAd(activity, container);
    }
}
