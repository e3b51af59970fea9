/*
 * Receives the result of a fresh GroMore native load. The first returned ad is stored on the task
 * and handed to onNativeAdLoaded. Failures go to the loader's reportError together with the SDK's
 * load info list.
 */
package ad.express;

import android.support.annotation.NonNull;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMUnifiedNativeAd;

import java.util.List;

public class NativeAdLoadListener implements GMNativeAdLoadCallback {
    public final GroMoreNativeAdTask task;
    public final GMUnifiedNativeAd ad;

    public NativeAdLoadListener(GroMoreNativeAdTask task, GMUnifiedNativeAd ad) {
        this.task = task;
        this.ad = ad;
    }

    @Override
    public void onAdLoaded(List<GMNativeAd> ads) {
        // A null or empty list is reported as an error rather than as loaded.
        if (ads == null || ads.isEmpty()) {
            task.loader.onAdError(false, "拉取到的广告为空", null);
            return;
        }

        task.gmNativeAd = ads.get(0);

        task.onNativeAdLoaded();
    }

    @Override
    public void onAdLoadedFail(@NonNull AdError adError) {
        task.loader.reportError(false, adError.code + "  " + adError.message + "  " + ad.getAdLoadInfoList(), null, false);
    }
}
