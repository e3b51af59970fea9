/*
 * Receives the result of a fresh GroMore interstitial load started by
 * GroMoreInterstitialAd.loadAd: success goes to onAdLoadedOnce, and failure becomes a load error
 * on the ad.
 */
package ad.gromore.adapter;

import app.core2.util.LogUtil;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAdLoadCallback;

public class GroMoreLoadCallback implements GMInterstitialAdLoadCallback {
    public final GroMoreInterstitialAd interstitialAd;

    public GroMoreLoadCallback(GroMoreInterstitialAd groMoreInterstitialAd) {
        this.interstitialAd = groMoreInterstitialAd;
    }

    @Override
    public void onInterstitialLoad() {
        interstitialAd.onAdLoadedOnce();
    }

    @Override
    public void onInterstitialLoadFail(AdError adError) {
        LogUtil.log(" ==== GroMore onInterstitialAdLoadFail " + adError.code + "  " + adError.message);
        // false marks a load error; the message joins code, message and gmAd's load info list with
        // spaces.
        interstitialAd.onAdError(false, (adError.code + " " + adError.message) + " " + interstitialAd.gmAd.getAdLoadInfoList(), null);
    }
}
