/*
 * Loads and shows one full-screen video through the mediation SDK and reports its life cycle
 * through BaseAd. loadAd waits for SDK config via FullVideoConfigLoader, then takes a ready
 * preloaded ad or requests a new one; in both cases the path ends in onAdReady. showAd2 may come
 * before or after that: when the ad is not ready it sets pendingShow, and onAdReady calls showAd2
 * again. canShow and loadPending only ever go from true to false, so each manager reports a load
 * once and shows once. The listener and load callback call the package-private notify methods,
 * which pass straight on to BaseAd.
 */
package ad.fullscreen;

import android.app.Activity;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;
import android.support.v7.app.AppCompatActivity;

import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotFullVideo;
import com.ralrobex.beltevio_api.bean.common_ad.AdGroupBean;

import app.ad.preload.AdPreloader;
import ad.report.BaseAd;
import app.core2.AppSwitches;
import app.router.ServiceProviders;
import app.core2.util.LogUtil;

import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class FullVideoManager extends BaseAd {

    /**
     * Set by loadAd, from the preloader cache or as a new request, and read by the extras maps and
     * error messages.
     */
    public GMFullVideoAd fullVideoAd;
    /**
     * Last activity passed to showAd2; onAdReady reuses it to replay a show that was requested too
     * early.
     */
    public Activity activity;
    /**
     * Set when showAd2 runs before the ad is ready and never cleared. canShow still limits showing
     * to once.
     */
    public boolean pendingShow = false;

    // Cleared on the first show, so the ad is shown only once
    public final AtomicBoolean canShow = new AtomicBoolean(true);

    // Stays true until the ad has been reported as loaded
    public final AtomicBoolean loadPending = new AtomicBoolean(true);

    /**
     * "full" is the type tag handed to BaseAd along with the config.
     */
    public FullVideoManager(AdGroupBean.AdConfig config) {
        super(config, "full");
    }

    @Override
    public void showAd2(final Activity activity) {
        synchronized (this) {
            LogUtil.log(" ====== GroMore 开始显示全屏视频 ======= " + fullVideoAd + "   " + loadPending.get() + "  " + canShow.get());
            this.activity = activity;
            synchronized (this) {
                // Having an ad object is not enough. onAdReady must first have flipped loadPending to
                // false.
                if (fullVideoAd != null && !loadPending.get()) {
                    // Only the first showAd2 that finds the ad ready gets past this check. Later
                    // calls do nothing, because nothing resets canShow.
                    if (canShow.compareAndSet(true, false)) {
                        LogUtil.log(" ======= GroMore 调用了显示全屏视频 ========");
                        // A new listener is created for each show and bound to this activity,
                        // which its close-time preload uses.
                        fullVideoAd.setFullVideoAdListener(new FullVideoListener(this, activity));
                        // Show only once the activity is resumed
                        if (AdPreloader.isWaitConfig(config) && activity instanceof AppCompatActivity) {
                            ((AppCompatActivity) activity).getLifecycle().addObserver(new LifecycleObserver() {
                                // If the activity is destroyed before it resumes, the observer is
                                // removed without showing. canShow is already false, so this
                                // manager never shows the ad.
                                @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                                public void onDestroy() {
                                    ((AppCompatActivity) activity).getLifecycle().removeObserver(this);
                                }

                                // Lifecycle sends ON_RESUME at once when an observer is added to
                                // an already resumed activity, so a call from a visible screen
                                // still shows right away. The observer then removes itself, so it
                                // shows only once.
                                @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
                                public void onResume() {
                                    fullVideoAd.showFullAd(activity);
                                    ((AppCompatActivity) activity).getLifecycle().removeObserver(this);
                                }
                            });
                        } else {
                            // Without the wait rule, or for an activity that is not an
                            // AppCompatActivity, the ad is shown immediately.
                            fullVideoAd.showFullAd(activity);
                        }
                    }
                } else {
                    // Not ready yet: onAdReady will call showAd2 with the stored activity once the
                    // ad is cached.
                    pendingShow = true;
                }
            }
        }
    }

    /**
     * While the SDK config is not loaded, this only registers a FullVideoConfigLoader and returns.
     * reportAdRequest therefore runs on the retried call, once for each real load attempt.
     */
    @Override
    public void loadAd(Activity activity) {
        if (!GMMediationAdSdk.configLoadSuccess()) {
            GMMediationAdSdk.registerConfigCallback(new FullVideoConfigLoader(this, activity));
            return;
        }

        reportAdRequest(null);

        // A preloaded ad for this codeId is tried first. One that exists but is not ready is
        // overwritten below by a new request.
        fullVideoAd = AdPreloader.takeFullVideoAd(config.codeId);
        LogUtil.log(" ==== GroMore 全屏视频获取的是缓存吗 " + (fullVideoAd != null));
        if (fullVideoAd != null && fullVideoAd.isReady()) {
            // A ready cached ad skips the network load and goes straight to the load report.
            onAdReady();
            return;
        }

        fullVideoAd = new GMFullVideoAd(activity, config.codeId);
        // Each request carries bid notification, the user id and the preloader's custom data.
        // Orientation is 1, and the download type is 1 or 0 depending on the AppSwitches flag.
        GMAdSlotFullVideo adSlotFullVideo = new GMAdSlotFullVideo.Builder()
                .setBidNotify(true)
                .setUserID(ServiceProviders.getUserInfoProvider().getUid())
                .setCustomData(AdPreloader.buildCustomData())
                .setOrientation(1)
                .setDownloadType(AppSwitches.isCallbackSourceAd() ? 1 : 0)
                .build();
        // Results arrive in FullVideoLoadCallback, whose cached callback calls onAdReady.
        fullVideoAd.loadAd(adSlotFullVideo,new FullVideoLoadCallback(this));
    }

    GMFullVideoAd getFullVideoAd() {
        return fullVideoAd;
    }

    AdGroupBean.AdConfig getAdConfig() {
        return config;
    }

    /**
     * The load report runs once: loadPending goes from true to false on the first call. Any later
     * call, from the cache path or a repeated SDK callback, only logs. After that, a show that was
     * requested too early is replayed.
     */
    void onAdReady() {
        if (!loadPending.compareAndSet(true, false)) {
            LogUtil.log(" ==== GroMore 插屏 onNativeAdLoaded 第二次调用");
            return;
        }
        LogUtil.log(" ==== GroMore onInterstitialAdLoaded ");
        onAdLoaded(null, new FullVideoLoadInfo(this));
        if (pendingShow) {
            showAd2(activity);
        }
    }

    /**
     * Skip is forwarded to BaseAd.onSkippedVideo; the notify methods below also forward to BaseAd
     * unchanged.
     */
    void handleSkip() {
        onSkippedVideo();
    }

    void notifyShowInfo(final Map<String, String> extra) {
        reportAdShow(extra);
    }

    void notifyCloseInfo(boolean rewardVerified, final Map<String, String> extra) {
        onAdClose(rewardVerified, extra);
    }

    void notifyClickInfo(final Map<String, String> extra) {
        reportAdClick(extra);
    }

    void notifyVerified(boolean rewardVerified) {
        onRewardVerify(rewardVerified);
    }

    /**
     * The three error methods differ only in name. The callers pass isShowError as false for load
     * failures and true for show and play failures.
     */
    void notifyError(final boolean isShowError, final String msg,final Map<String,String> extra) {
        onAdError(isShowError,msg,extra);
    }

    void notifyShowError(final boolean isShowError, final String msg,final Map<String,String> extra) {
        onAdError(isShowError,msg,extra);
    }

    void notifyPlayError(final boolean isShowError, final String msg,final Map<String,String> extra) {
        onAdError(isShowError,msg,extra);
    }
}
