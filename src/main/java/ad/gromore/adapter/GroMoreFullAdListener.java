/*
 * Receives display callbacks for a mediation interstitial-full ad. It turns show, click, close and
 * show-failure events into reports on the owning InterstitialFullAd, each with an info map holding
 * the ad's eCPM JSON. On close it also reports reward verification. When auto-load is on and the
 * config asks for it, it preloads the same code id again, using the activity it was built with.
 * Video and reward callbacks are left empty.
 */
package ad.gromore.adapter;

import android.app.Activity;

import android.support.annotation.NonNull;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdListener;

import app.ad.preload.AdPreloader;
import app.core2.AppSwitches;
import app.core2.util.LogUtil;

import java.util.Collections;

public class GroMoreFullAdListener implements GMInterstitialFullAdListener {

    /**
     * The info maps read this ad's interstitialAd field each time a callback builds one.
     */
    public final InterstitialFullAd ad;

    public final Activity activity;

    /**
     * @param ad {@link InterstitialFullAd}
     */
    public GroMoreFullAdListener(InterstitialFullAd ad, Activity activity) {
        this.ad = ad;
        this.activity = activity;
    }

    @Override
    public void onInterstitialFullShow() {
        LogUtil.log(" ==== GroMore onInterstitialFullAdShow ");
        InterstitialFullAd.reportShow(ad, new ShowInfoMap(this));
    }

    @Override
    public void onInterstitialFullShowFail(@NonNull AdError adError) {
        // The failure text joins the code, the message and the ad's load-info list, separated by
        // spaces.
        InterstitialFullAd.reportShowFailed(ad, true, adError.code + " " + adError.message + " " + InterstitialFullAd.getInterstitialAd(ad).getAdLoadInfoList(), null);
    }

    @Override
    public void onInterstitialFullClick() {
        LogUtil.log(" ==== GroMore onInterstitialFullAdClicked ");
        InterstitialFullAd.reportClick(ad, new ClickInfoMap(this));
    }

    @Override
    public void onInterstitialFullClosed() {
        LogUtil.log(" ==== GroMore onInterstitialFullAdClose ");
        // reportRewardVerify calls onRewardVerify(true), so that report goes out before the onAdClose
        // report below.
        InterstitialFullAd.reportRewardVerify(ad, true);
        InterstitialFullAd.reportClosedWithInfo(ad, true, new CloseInfoMap(this));
        // 插屏关闭重新预加载一次
        if (AppSwitches.isAutoLoadAdEnabled() && InterstitialFullAd.getCachedConfig(ad) != null && InterstitialFullAd.getPreloadConfig(ad).autoPreload) {
            // Preloads only this ad's code id; the false flag and "3" are passed to AdPreloader
            // unchanged.
            AdPreloader.preloadInterstitialFull(activity, false, Collections.singletonList(InterstitialFullAd.getAdConfig(ad).codeId), "3");
        }
    }

    @Override
    public void onAdOpened() {
        LogUtil.log(" ===== GroMore 插屏 onAdOpened");
    }

    @Override
    public void onAdLeftApplication() {
        LogUtil.log(" ==== GroMore 插屏 onAdLeftApplication");
    }

    @Override
    public void onVideoComplete() {
    }

    @Override
    public void onVideoError() {
    }

    @Override
    public void onSkippedVideo() {
    }

    @Override
    public void onRewardVerify(@NonNull RewardItem rewardItem) {
    }
}
