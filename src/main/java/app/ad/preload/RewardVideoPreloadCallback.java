/*
 * Handles load results for one preloaded reward video ad, known by its adId and preload scene. On
 * load it sends a success report, then stores the ad in the map from AdPreloader.getRewardAdMap
 * under adId, replacing any ad already kept for that id. On failure it logs the code, message and
 * load info and sends a failure report, leaving the map untouched. The cached event is only
 * logged.
 */
package app.ad.preload;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdLoadCallback;

import app.router.ServiceProviders;
import app.core2.util.LogUtil;

public class RewardVideoPreloadCallback implements GMRewardedAdLoadCallback {
    public final String adId;
    public final String preloadScene;
    public final GMRewardAd rewardAd;

    public RewardVideoPreloadCallback(String adId, String preloadScene, GMRewardAd rewardAd) {
        this.adId = adId;
        this.preloadScene = preloadScene;
        this.rewardAd = rewardAd;
    }

    @Override
    public void onRewardVideoAdLoad() {
        LogUtil.log(" ==== App 预加载 激励视频 onRewardVideoAdLoad " + this.adId + " " + this.preloadScene);
        ServiceProviders.getReportServiceProvider().reportClick(new RewardVideoLoadSuccessReport(this));
        /* 缓存已加载的广告, 供后续取用 */
        AdPreloader.getRewardAdMap().put(this.adId, this.rewardAd);
    }

    @Override
    public void onRewardVideoCached() {
        // Nothing is stored here; caching in the map happens on the load event.
        LogUtil.log(" ==== App 预加载 激励视频 onRewardVideoCached " + this.adId + " " + this.preloadScene);
    }

    @Override
    public void onRewardVideoLoadFail(AdError adError) {
        LogUtil.log(" ==== App启动预加载 激励视频 onRewardedVideoAdFailed " + this.adId + " " + this.preloadScene + " " + adError.code + "  " + adError.message + " " + rewardAd.getAdLoadInfoList());
        ServiceProviders.getReportServiceProvider().reportClick(new RewardVideoLoadFailReport(this, adError));
    }
}
