/*
 * Handles load results for one preloaded full-screen video ad, known by its adId and preload
 * scene. On load it sends a success report and stores the ad in AdPreloader.fullVideoAdMap under
 * adId, replacing any ad already kept for that id. On failure it logs and reports the error and
 * caches nothing.
 */
package app.ad.preload;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAd;
import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAdLoadCallback;

import app.router.ServiceProviders;
import app.core2.util.LogUtil;

public class FullScreenPreloadCallback implements GMFullVideoAdLoadCallback {
    public final String adId;
    public final String preloadScene;
    public final GMFullVideoAd fullVideoAd;

    public FullScreenPreloadCallback(String adId, String preloadScene, GMFullVideoAd fullVideoAd) {
        this.adId = adId;
        this.preloadScene = preloadScene;
        this.fullVideoAd = fullVideoAd;
    }

    @Override
    public void onFullVideoAdLoad() {
        LogUtil.log(" ==== App 预加载 全屏视频 onFullVideoAdLoad " + adId + " " + preloadScene);
        ServiceProviders.getReportServiceProvider().reportClick(new FullScreenLoadSuccessReport(this));
        // Keyed by adId, so a later successful preload of the same id overwrites this entry.
        AdPreloader.fullVideoAdMap.put(adId, fullVideoAd);
    }

    /**
     * Only logs; the ad was already put in the map when it loaded.
     */
    @Override
    public void onFullVideoCached() {
        LogUtil.log(" ==== App 预加载 全屏视频 onFullVideoCached " + adId + " " + preloadScene);
    }

    @Override
    public void onFullVideoLoadFail(AdError adError) {
        LogUtil.log(" ==== App启动预加载 全屏视频 onRewardedVideoAdFailed " + adId + " " + preloadScene + " " + adError.code + "  " + adError.message + " " + fullVideoAd.getAdLoadInfoList());
        ServiceProviders.getReportServiceProvider().reportClick(new FullScreenLoadFailReport(this, adError));
    }
}
