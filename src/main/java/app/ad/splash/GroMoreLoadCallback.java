/*
 * Receives load results for a newly requested GMSplashAd; success hands off to the owner's
 * one-time showLoadedAd, while failure or timeout reports a load error.
 */
package app.ad.splash;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdLoadCallback;

public class GroMoreLoadCallback implements GMSplashAdLoadCallback {

    public final GroMoreSplashAd splashAd;

    public GroMoreLoadCallback(GroMoreSplashAd owner) {
        this.splashAd = owner;
    }

    @Override
    public void onSplashAdLoadSuccess() {
        GroMoreSplashAd.triggerShowLoadedAd(splashAd);
    }

    @Override
    public void onSplashAdLoadFail(AdError adError) {
        // The error text appends the ad's load info list after the code and message; isShow is
        // false because nothing was displayed.
        splashAd.onAdError(false, adError.code + " " + adError.message + " " + splashAd.getSplashAd().getAdLoadInfoList(), null);
    }

    @Override
    public void onAdLoadTimeout() {
        splashAd.onAdError(false, "加载超时", null);
    }
}
