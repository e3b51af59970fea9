/*
 * Receives load results for a newly requested rewarded video. Caching hands control to
 * RewardManager.onAdReady and a failure is reported as an error. onRewardVideoAdLoad only logs, so
 * readiness waits for caching.
 */
package ad.fullscreen;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdLoadCallback;

import app.core2.util.LogUtil;

public class RewardLoadCallback implements GMRewardedAdLoadCallback {

    public final RewardManager manager;

    public RewardLoadCallback(RewardManager manager) {
        this.manager = manager;
    }

    @Override
    public void onRewardVideoAdLoad() {
        LogUtil.log(" ==== GroMore onRewardVideoAdLoad ");
    }

    @Override
    public void onRewardVideoCached() {
        LogUtil.log(" ==== GroMore onRewardVideoCached ");
        // A repeated cached callback is harmless, because onAdReady's loadPending check then only
        // logs.
        manager.onAdReady();
    }

    @Override
    public void onRewardVideoLoadFail(AdError adError) {
        LogUtil.log(" ==== GroMore 激励视频 onRewardVideoLoadFail  ========= " + adError.code + " " + adError.message);
        // Load failures use isShowError false, and the message ends with the ad's load info list.
        manager.notifyError(false, adError.code + " " + adError.message + " " + manager.getRewardAd().getAdLoadInfoList(),null);
    }
}
