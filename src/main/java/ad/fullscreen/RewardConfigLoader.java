/*
 * Retries RewardManager.loadAd once the mediation SDK's config arrives; loadAd registers this
 * callback whenever the config has not loaded yet.
 */
package ad.fullscreen;

import android.app.Activity;

import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;

public class RewardConfigLoader implements GMSettingConfigCallback {

    public final RewardManager manager;
    public final Activity activity;

    public RewardConfigLoader(RewardManager manager, Activity activity) {
        this.manager = manager;
        this.activity = activity;
    }

    @Override
    public void configLoad() {
        // Unregistered first so this loader triggers at most one retry; if config is still
        // missing, loadAd registers a new one.
        GMMediationAdSdk.unregisterConfigCallback(this);
        manager.loadAd(activity);
    }
}
