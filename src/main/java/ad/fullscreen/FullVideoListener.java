/*
 * Receives the SDK's playback events for a shown full-screen video and forwards each to its
 * FullVideoManager. Show, click and close carry a fresh extras map built from the manager's
 * current ad. Close also reports reward verified as true and may start a new preload. Skip goes to
 * the manager's skip handling, and show or play failures go to its error reporting. Video complete
 * and reward verify do nothing.
 */
package ad.fullscreen;

import android.app.Activity;

import android.support.annotation.NonNull;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAdListener;

import app.ad.preload.AdPreloader;
import app.core2.AppSwitches;
import app.core2.util.LogUtil;

import java.util.Collections;

public class FullVideoListener implements GMFullVideoAdListener {

    public final FullVideoManager manager;
    public final Activity activity;

    public FullVideoListener(FullVideoManager manager, Activity activity) {
        this.manager = manager;
        this.activity = activity;
    }

    @Override
    public void onFullVideoAdShow() {
        LogUtil.log(" ==== GroMore onFullVideoAdShow ");
        manager.notifyShowInfo(new FullVideoShowInfo(this));
    }

    @Override
    public void onFullVideoAdClick() {
        LogUtil.log(" ==== GroMore onFullVideoAdClick ");
        manager.notifyClickInfo(new FullVideoClickInfo(this));
    }

    @Override
    public void onFullVideoAdClosed() {
        LogUtil.log(" ==== GroMore onFullVideoAdClosed ");
        // Full-screen videos have no reward check of their own, so the reward is reported as
        // verified on every close, before the close report itself.
        manager.notifyVerified(true);
        manager.notifyCloseInfo(true, new FullVideoCloseInfo(this));
        // A replacement is preloaded only when the global auto-load switch is on, the config
        // exists and it asks for autoPreload. The codeId is wrapped in a one-element list and the
        // last argument is the fixed string "3".
        if (AppSwitches.isAutoLoadAdEnabled() && manager.getAdConfig() != null && manager.getAdConfig().autoPreload) {
            AdPreloader.preloadFullVideo(activity, false, Collections.singletonList(manager.getAdConfig().codeId), "3");
        }
    }

    @Override
    public void onVideoComplete() {

    }

    @Override
    public void onSkippedVideo() {
        manager.handleSkip();
    }

    /**
     * Show and play failures use isShowError true, unlike load failures.
     */
    @Override
    public void onFullVideoAdShowFail(AdError adError) {
        manager.notifyShowError(true,adError.code + " " + adError.message + " " + manager.getFullVideoAd().getAdLoadInfoList(),null);
    }

    @Override
    public void onRewardVerify(@NonNull RewardItem rewardItem) {

    }

    @Override
    public void onVideoError() {
        manager.notifyPlayError(true, "播放失败",null);
    }
}
