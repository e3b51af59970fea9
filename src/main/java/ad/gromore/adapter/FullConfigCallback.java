/*
 * Defers loading an InterstitialFullAd until the GroMore SDK reports that its settings config has
 * loaded, then loads it with the activity captured at construction.
 */
package ad.gromore.adapter;

import android.app.Activity;

import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;

public class FullConfigCallback implements GMSettingConfigCallback {
    public final InterstitialFullAd interstitialFullAd;
    public final Activity activity;

    public FullConfigCallback(InterstitialFullAd interstitialFullAd, Activity activity) {
        this.interstitialFullAd = interstitialFullAd;
        this.activity = activity;
    }

    /**
     * The callback unregisters itself before loading, so one registration leads to one load call.
     */
    @Override
    public void configLoad() {
        // Config is ready now: load the ad that was waiting for it
        GMMediationAdSdk.unregisterConfigCallback(this);
        interstitialFullAd.loadAd(activity);
    }
}
