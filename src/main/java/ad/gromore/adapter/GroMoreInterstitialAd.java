/*
 * Loads and shows a GroMore interstitial through the BaseAd reporting flow. loadAd waits for the
 * SDK config through GroMoreConfigCallback, then either takes a ready ad from AdPreloader's cache
 * or starts a fresh load whose callback reaches onAdLoadedOnce. onAdLoadedOnce reports the load a
 * single time and runs any show that was requested earlier. showAd2 shows at most once, and only
 * after a load; before that it records pendingShow so the load completion shows the ad instead.
 */
package ad.gromore.adapter;

import android.app.Activity;

import ad.report.BaseAd;
import app.ad.preload.AdPreloader;
import app.core2.AppSwitches;
import app.core2.util.LogUtil;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitial;
import com.ralrobex.beltevio_api.bean.common_ad.AdGroupBean;

import java.util.concurrent.atomic.AtomicBoolean;

public class GroMoreInterstitialAd extends BaseAd {
    /**
     * Starts true; the first showAd2 after a load flips it to false, so gmAd.showAd runs at most
     * once per instance.
     */
    public final AtomicBoolean showGuard = new AtomicBoolean(true);
    /**
     * Starts true and turns false on the first load completion; showAd2 reads false as loaded, and
     * repeat completions are ignored.
     */
    public final AtomicBoolean loadGuard = new AtomicBoolean(true);

    public GMInterstitialAd gmAd;
    /**
     * Set when showAd2 is called before loading finished; onAdLoadedOnce then calls showAd2 with
     * the saved activity.
     */
    public boolean pendingShow = false;
    public Activity activity;

    public GroMoreInterstitialAd(AdGroupBean.AdConfig config) {
        super(config, "pic");
    }

    @Override
    public void loadAd(final Activity activity) {
        // Without the config nothing is reported yet; GroMoreConfigCallback calls loadAd again
        // with the same activity once the config arrives.
        if (!GMMediationAdSdk.configLoadSuccess()) {
            GMMediationAdSdk.registerConfigCallback(new GroMoreConfigCallback(this, activity));
            return;
        }
        reportAdRequest(null);
        // The cache may hold a preloaded ad for this codeId; if it exists and is ready, no new
        // load is started.
        gmAd = AdPreloader.takeInterstitialAd(config.codeId);
        LogUtil.log(" ==== GroMore 插屏是从缓存中获取的吗 " + (gmAd != null));
        if (gmAd != null && gmAd.isReady()) {
            onAdLoadedOnce();
            return;
        }

        // A cached ad that is missing or not ready is replaced by a fresh one.
        gmAd = new GMInterstitialAd(activity, config.codeId);
        GMAdSlotInterstitial adSlot = new GMAdSlotInterstitial.Builder().setBidNotify(true)
                .setImageAdSize(600, 600)
                .setDownloadType(AppSwitches.isCallbackSourceAd() ? 1 : 0)
                .build();
        gmAd.loadAd(adSlot, new GroMoreLoadCallback(this));
    }

    /**
     * Reached from the cache path and from GroMoreLoadCallback; compareAndSet lets only the first
     * caller report the load.
     */
    void onAdLoadedOnce() {
        if (!loadGuard.compareAndSet(true, false)) {
            LogUtil.log(" ==== GroMore 插屏 onNativeAdLoaded 第二次调用");
            return;
        }
        LogUtil.log(" ==== GroMore onInterstitialAdLoaded ");
        onAdLoaded(null, new LoadAdInfoParams(this));
        // Shows now if showAd2 ran before the load finished, using the activity it saved.
        if (pendingShow) {
            showAd2(activity);
        }
    }

    @Override
    public void showAd2(Activity activity) {
        synchronized (this) {
            LogUtil.log(" ====== GroMore 开始显示插屏 ======= " + gmAd + "   " + loadGuard.get() + "  " + showGuard.get());
            this.activity = activity;
            synchronized (this) {
                // A false loadGuard means a load has completed; before that the request is parked
                // in pendingShow.
                if (gmAd != null && !loadGuard.get()) {
                    if (showGuard.compareAndSet(true, false)) {
                        LogUtil.log(" ======= GroMore 调用了显示插屏 ========");
                        // The listener is attached right before showAd, so the display events
                        // carry this activity.
                        gmAd.setAdInterstitialListener(new GroMoreAdListener(this, activity));
                        gmAd.showAd(activity);
                    }
                } else {
                    pendingShow = true;
                }
            }
        }

    }
}
