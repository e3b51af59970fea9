/*
 * Receives the GroMore full-screen interstitial load results and forwards them to the owning
 * InterstitialFullAd. A cached ad marks it loaded, and a failure is reported as a load error with
 * the SDK's load info list appended; the plain load event does nothing.
 */
package ad.gromore.adapter;

import android.support.annotation.NonNull;

import app.core2.util.LogUtil;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdLoadCallback;

public class FullLoadCallback implements GMInterstitialFullAdLoadCallback {
    public final InterstitialFullAd interstitialFullAd;

    public FullLoadCallback(InterstitialFullAd interstitialFullAd) {
        this.interstitialFullAd = interstitialFullAd;
    }

    /**
     * Loaded is signalled on the cached event, because onInterstitialFullAdLoad below is empty.
     */
    @Override
    public void onInterstitialFullCached() {
        InterstitialFullAd.notifyAdLoaded(interstitialFullAd);
    }

    @Override
    public void onInterstitialFullAdLoad() {

    }

    @Override
    public void onInterstitialFullLoadFail(@NonNull AdError adError) {
        LogUtil.log(" ==== GroMore onInterstitialFullAdLoadFail " + adError.code + "  " + adError.message);
        // false marks a load failure rather than a show failure; the message joins code, message
        // and the ad's getAdLoadInfoList with spaces, e.g. code 5 and message "x" give "5 x "
        // followed by the list.
        InterstitialFullAd.reportLoadFailed(interstitialFullAd, false, (adError.code + " " + adError.message) + " " + InterstitialFullAd.getInterstitialAd(interstitialFullAd).getAdLoadInfoList(), null);
    }
}
