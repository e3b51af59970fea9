/*
 * Turns GroMore interstitial display events into reporting calls on the owning
 * GroMoreInterstitialAd. Show and click are reported with an ad info JSON map, a close is reported
 * as rewarded and may start a new preload, and a show failure becomes a show error.
 * Left-application and opened events are only logged. showAd2 attaches a new instance just before
 * showAd, so activity is the one used for that show.
 */
package ad.gromore.adapter;

import android.app.Activity;

import app.ad.preload.AdPreloader;
import app.core2.AppSwitches;
import app.core2.util.LogUtil;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAdListener;

import java.util.Collections;

public class GroMoreAdListener implements GMInterstitialAdListener {
    public final GroMoreInterstitialAd interstitialAd;
    public final Activity activity;

    public GroMoreAdListener(GroMoreInterstitialAd groMoreInterstitialAd, Activity activity) {
        this.interstitialAd = groMoreInterstitialAd;
        this.activity = activity;
    }

    @Override
    public void onAdLeftApplication() {
        LogUtil.log(" ==== GroMore 插屏 onAdLeftApplication");
    }

    @Override
    public void onAdOpened() {
        LogUtil.log(" ===== GroMore 插屏 onAdOpened");
    }

    @Override
    public void onInterstitialAdClick() {
        LogUtil.log(" ==== GroMore onInterstitialAdClicked ");
        interstitialAd.reportAdClick(new ClickAdInfoParams(this));
    }

    @Override
    public void onInterstitialShow() {
        LogUtil.log(" ==== GroMore onInterstitialAdShow ");
        interstitialAd.reportAdShow(new ShowAdInfoParams(this));
    }

    /**
     * onRewardVerify(true) runs before onAdClose, so the callback hears about the reward before
     * onSuccess; onAdClose reports only if no close or error came first.
     */
    @Override
    public void onInterstitialClosed() {
        // 广告关闭
        interstitialAd.onRewardVerify(true);
        LogUtil.log(" ==== GroMore onInterstitialAdClose ");
        interstitialAd.onAdClose(true, new CloseAdInfoParams(this));
        // Preloads a replacement for the same codeId only when the app-wide auto-load switch is on
        // and this ad's config asks for autoPreload; a null config skips it.
        if (AppSwitches.isAutoLoadAdEnabled() && interstitialAd.config != null
                && interstitialAd.config.autoPreload) {
            AdPreloader.preloadInterstitial(activity, false, Collections
                    .singletonList(interstitialAd.config.codeId), "3");
        }
    }

    @Override
    public void onInterstitialShowFail(AdError adError) {
        // true marks a show error; if a close or error was already reported, closeGuard in BaseAd
        // drops this one.
        interstitialAd.onAdError(true, (adError.code + " " + adError.message) + " " + interstitialAd.gmAd.getAdLoadInfoList(), null);
    }
}
