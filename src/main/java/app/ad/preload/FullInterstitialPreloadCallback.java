/*
 * Handles the result of preloading one full-screen interstitial ad for an id and scene. On load it
 * reports a success event and then stores the ad in AdPreloader.interstitialFullAdMap under the
 * id. On failure it logs and reports an error event with the error and load info, and nothing is
 * cached. The cached notification does nothing.
 */
package app.ad.preload;

import app.core2.util.LogUtil;
import app.router.ServiceProviders;
import android.support.annotation.NonNull;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAd;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdLoadCallback;

/**
 * 预加载插屏全屏广告的回调
 */
public class FullInterstitialPreloadCallback implements GMInterstitialFullAdLoadCallback {
    public final String adId;
    public final String preloadScene;
    public final GMInterstitialFullAd ad;

    public FullInterstitialPreloadCallback(String adId, String preloadScene, GMInterstitialFullAd ad) {
        this.adId = adId;
        this.preloadScene = preloadScene;
        this.ad = ad;
    }

    /**
     * The success report is sent before the ad is stored, and it reads the eCPM from the same ad
     * object.
     */
    @Override
    public void onInterstitialFullAdLoad() {
        LogUtil.log(" ==== App 预加载 插全屏 onInterstitialFullAdLoad " + adId + " " + preloadScene);
        //上报预加载事件
        ServiceProviders.getReportServiceProvider().reportClick(new FullPicPreloadSuccessEvent(this));
        //缓存加载的广告
        AdPreloader.interstitialFullAdMap.put(adId, ad);
    }

    /**
     * Nothing is done on the cached signal; storing happens only in the load callback.
     */
    @Override
    public void onInterstitialFullCached() {
    }

    /**
     * A failure removes nothing, so any ad stored earlier for this id stays in the map.
     */
    @Override
    public void onInterstitialFullLoadFail(@NonNull AdError adError) {
        LogUtil.log(" ==== App 预加载 插全屏 onInterstitialFullLoadFail "
                + adId + " " + preloadScene
                + " " + adError.code + "  " + adError.message + " " + ad.getAdLoadInfoList());
        //上报预加载事件
        ServiceProviders.getReportServiceProvider().reportClick(new FullPicPreloadErrorEvent(this, adError));
    }
}
