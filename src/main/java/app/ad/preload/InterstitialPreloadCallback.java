/*
 * Handles the result of preloading one interstitial ad for an id and scene. On load it reports a
 * success event and then stores the ad in AdPreloader.interstitialAdMap under the id. On failure
 * it logs and reports an error event with the error and the ad's load info, and nothing is cached.
 */
package app.ad.preload;

import app.core2.util.LogUtil;
import app.router.ServiceProviders;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAd;
import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAdLoadCallback;

/**
 * 插屏广告预加载回调
 */
public class InterstitialPreloadCallback implements GMInterstitialAdLoadCallback {
    public final String adId;
    public final String preloadScene;
    public final GMInterstitialAd ad;

    public InterstitialPreloadCallback(String adId, String preloadScene, GMInterstitialAd ad) {
        this.adId = adId;
        this.preloadScene = preloadScene;
        this.ad = ad;
    }

    /**
     * The success event reads the eCPM from this ad before it is stored.
     */
    @Override
    public void onInterstitialLoad() {
        LogUtil.log(" ==== App 预加载 插屏 onInterstitialLoad "
                + adId + " " + preloadScene);
        //上报预加载事件
        ServiceProviders.getReportServiceProvider().reportClick(new PicPreloadSuccessEvent(this));
        //缓存加载的广告
        AdPreloader.interstitialAdMap.put(adId, ad);
    }

    /**
     * Nothing is removed on failure, so an ad cached earlier for this id stays available.
     */
    @Override
    public void onInterstitialLoadFail(AdError adError) {
        LogUtil.log(" ==== App 预加载 插屏 onInterstitialLoadFail "
                + adId + " " + preloadScene
                + " " + adError.code + "  " + adError.message + " " + ad.getAdLoadInfoList());
        //上报预加载事件
        ServiceProviders.getReportServiceProvider().reportClick(new PicPreloadErrorEvent(this, adError));
    }
}
