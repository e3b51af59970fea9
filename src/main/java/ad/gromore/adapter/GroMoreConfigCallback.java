/*
 * Defers loading a GroMoreInterstitialAd until the GroMore SDK reports that its settings config
 * has loaded, then calls loadAd with the activity captured at construction.
 */
package ad.gromore.adapter;

import android.app.Activity;

import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;

public class GroMoreConfigCallback implements GMSettingConfigCallback {
    public final GroMoreInterstitialAd interstitialAd;
    public final Activity activity;

    public GroMoreConfigCallback(GroMoreInterstitialAd groMoreInterstitialAd, Activity activity) {
        this.interstitialAd = groMoreInterstitialAd;
        this.activity = activity;
    }

    /**
     * Unregistering first stops this callback from firing again, and loadAd now passes its config
     * check instead of registering a new callback.
     */
    @Override
    public void configLoad() {
        // Config is ready now: load the ad that was waiting for it
        GMMediationAdSdk.unregisterConfigCallback(this);
        interstitialAd.loadAd(activity);
    }
}
