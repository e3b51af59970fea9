/*
 * Postpones a GroMoreSplashAd.showAd call until the mediation SDK signals that its config has
 * loaded, holding the original arguments.
 */
package app.ad.splash;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;

public class ConfigLoadCallback implements GMSettingConfigCallback {

    public final GroMoreSplashAd splashAd;
    public final Activity activity;
    public final ViewGroup container;
    public final View skipView;

    public ConfigLoadCallback(GroMoreSplashAd owner, Activity activity, ViewGroup container, View skipView) {
        this.splashAd = owner;
        this.activity = activity;
        this.container = container;
        this.skipView = skipView;
    }

    @Override
    public void configLoad() {
        // Unregistering first stops this callback from firing again; showAd then re-checks
        // configLoadSuccess and registers a new callback if it is still false.
        GMMediationAdSdk.unregisterConfigCallback(this);
        splashAd.showAd(activity, container, skipView);
    }
}
