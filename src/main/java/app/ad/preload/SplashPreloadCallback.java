/*
 * Handles load results for one preloaded splash ad, known by its adId and preload scene. A timeout
 * and a load failure each log and send a 404 report: the timeout one has a fixed message, the
 * failure one carries the error code, message and load info. Only a successful load stores the ad
 * in AdPreloader.splashAdMap under adId, replacing any earlier ad for that id.
 */
package app.ad.preload;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdLoadCallback;

import app.router.ServiceProviders;
import app.core2.util.LogUtil;

public class SplashPreloadCallback implements GMSplashAdLoadCallback {
    public final String adId;
    public final String preloadScene;
    public final GMSplashAd splashAd;

    public SplashPreloadCallback(String adId, String preloadScene, GMSplashAd ad) {
        this.adId = adId;
        this.preloadScene = preloadScene;
        this.splashAd = ad;
    }

    @Override
    public void onAdLoadTimeout() {
        LogUtil.log(" ==== App预加载 开屏 onSplashAdLoadFail " + adId + " " + preloadScene + " 加载超时");
        ServiceProviders.getReportServiceProvider().reportClick(new SplashLoadTimeoutReport(this));
    }

    @Override
    public void onSplashAdLoadFail(AdError adError) {
        LogUtil.log(" ==== App预加载 开屏 onSplashAdLoadFail " + adId + " " + preloadScene + " " + adError.code + "  " + adError.message + " " + splashAd.getAdLoadInfoList());
        ServiceProviders.getReportServiceProvider().reportClick(new SplashLoadFailReport(this, adError));
    }

    @Override
    public void onSplashAdLoadSuccess() {
        LogUtil.log(" ==== App预加载 开屏 onSplashAdLoadSuccess " + adId + " " + preloadScene);
        ServiceProviders.getReportServiceProvider().reportClick(new SplashLoadSuccessReport(this));
        // Stored after the success report is sent; a failed or timed-out ad never enters the map.
        AdPreloader.splashAdMap.put(adId, splashAd);
    }
}
