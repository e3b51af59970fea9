/*
 * Loads and shows one rewarded video through the mediation SDK and reports its life cycle through
 * BaseAd. loadAd waits for SDK config via RewardConfigLoader, then uses a ready preloaded ad or
 * requests a new one; both paths end in onAdReady. If showAd2 comes before that, it sets
 * pendingShow and onAdReady calls it again. canShow and loadPending only go from true to false, so
 * a manager reports a load once and shows once. RewardListener and RewardLoadCallback call the
 * notify methods, which pass straight on to BaseAd.
 */
package ad.fullscreen;

import android.app.Activity;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;
import android.support.v7.app.AppCompatActivity;

import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;
import com.ralrobex.beltevio_api.bean.common_ad.AdGroupBean;

import app.ad.preload.AdPreloader;
import ad.report.BaseAd;
import app.core2.AppSwitches;
import app.router.ServiceProviders;
import app.core2.util.LogUtil;

import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class RewardManager extends BaseAd {

    /**
     * Holds a preloaded ad only if it was ready; otherwise it holds the new request made in
     * loadAd.
     */
    public GMRewardAd rewardAd;
    /**
     * Last activity passed to showAd2; onAdReady reuses it for a deferred show.
     */
    public Activity activity;
    /**
     * Set when showAd2 runs before the ad is ready and never cleared; canShow still allows only
     * one show.
     */
    public boolean pendingShow = false;
    // Cleared on the first show, so the ad is shown only once
    public final AtomicBoolean canShow = new AtomicBoolean(true);
    // Stays true until the ad has been reported as loaded
    public final AtomicBoolean loadPending = new AtomicBoolean(true);

    public RewardManager(AdGroupBean.AdConfig config) {
        // "video" is the type tag handed to BaseAd along with the config.
        super(config, "video");
    }

    @Override
    public void showAd2(final Activity activity) {
        synchronized (this) {
            this.activity = activity;
            synchronized (this) {
                // Having an ad object is not enough. onAdReady must first have flipped loadPending to
                // false.
                if (rewardAd != null && !loadPending.get()) {
                    // Only the first showAd2 that finds the ad ready passes; later calls do
                    // nothing, since nothing resets canShow.
                    if (canShow.compareAndSet(true, false)) {
                        // A new listener is created for each show, so the reward flag and overlay
                        // start fresh for it.
                        rewardAd.setRewardAdListener(new RewardListener(this, activity));
                        // Show only once the activity is resumed
                        if (AdPreloader.isWaitConfig(config) && activity instanceof AppCompatActivity) {
                            ((AppCompatActivity) activity).getLifecycle().addObserver(new LifecycleObserver() {
                                // If the activity is destroyed before resuming, the observer is
                                // removed without showing. canShow is already false, so the ad is
                                // never shown by this manager.
                                @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                                public void onDestroy() {
                                    ((AppCompatActivity) activity).getLifecycle().removeObserver(this);
                                }

                                // Lifecycle sends ON_RESUME at once when an observer is added to
                                // an already resumed activity. The observer removes itself after
                                // showing, so it fires once.
                                @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
                                public void onResume() {
                                    rewardAd.showRewardAd(activity);
                                    ((AppCompatActivity) activity).getLifecycle().removeObserver(this);
                                }
                            });
                        } else {
                            // Without the wait rule, or for an activity that is not an
                            // AppCompatActivity, the ad is shown at once.
                            rewardAd.showRewardAd(activity);
                        }
                    }
                } else {
                    // Not ready: onAdReady replays showAd2 with the stored activity once the ad is
                    // cached.
                    pendingShow = true;
                }
            }
        }
    }

    /**
     * While the SDK config is missing, this only registers a RewardConfigLoader and returns.
     * reportAdRequest therefore fires on the retried call.
     */
    @Override
    public void loadAd(Activity activity) {
        if (!GMMediationAdSdk.configLoadSuccess()) {
            GMMediationAdSdk.registerConfigCallback(new RewardConfigLoader(this, activity));
            return;
        }

        reportAdRequest(null);

        // A local variable is used so that a cached ad that is not ready never replaces the field.
        GMRewardAd rewardAd = AdPreloader.takeRewardAd(config.codeId);
        LogUtil.log(" ==== GroMore 是否从缓存中获取的激励视频 ===== " + (rewardAd != null));
        if (rewardAd != null && rewardAd.isReady()) {
            this.rewardAd = rewardAd;
            // A ready cached ad skips the network request and goes straight to the load report.
            onAdReady();
            return;
        }

        this.rewardAd = new GMRewardAd(activity, config.codeId);
        // Each request carries bid notification, the user id and custom data. Orientation is 1,
        // and the download type is 1 or 0 depending on the AppSwitches flag.
        GMAdSlotRewardVideo adSlotRewardVideo = new GMAdSlotRewardVideo.Builder()
                .setBidNotify(true)
                .setUserID(ServiceProviders.getUserInfoProvider().getUid())
                .setCustomData(AdPreloader.buildCustomData())
                .setOrientation(1)
                .setDownloadType(AppSwitches.isCallbackSourceAd() ? 1 : 0)
                .build();
        // Results arrive in RewardLoadCallback, whose cached callback calls onAdReady.
        this.rewardAd.loadAd(adSlotRewardVideo,new RewardLoadCallback(this));
    }

    GMRewardAd getRewardAd() {
        return rewardAd;
    }

    AdGroupBean.AdConfig getAdConfig() {
        return config;
    }

    /**
     * Runs the load report once: the first call moves loadPending from true to false, and later
     * calls only log. Then a show requested too early is replayed.
     */
    void onAdReady() {
        if (!loadPending.compareAndSet(true, false)) {
            LogUtil.log(" ==== GroMore 激励视频 onVideoAdLoadedComplete 第二次调用");
            return;
        }
        LogUtil.log(" ==== GroMore onRewardedVideoAdLoaded " + pendingShow);
        onAdLoaded(null, new RewardLoadInfo(this));
        if (pendingShow) {
            showAd2(activity);
        }
    }

    /**
     * Skip goes to BaseAd.onSkippedVideo; the other notify methods below likewise forward to
     * BaseAd unchanged.
     */
    void handleSkip() {
        onSkippedVideo();
    }

    void notifyShowInfo(Map<String, String> extra) {
        reportAdShow(extra);
    }

    void notifyCloseInfo(boolean rewardVerified, Map<String, String> extra) {
        onAdClose(rewardVerified, extra);
    }

    void notifyClickInfo(Map<String, String> extra) {
        reportAdClick(extra);
    }

    void notifyVerified(boolean rewardVerified) {
        onRewardVerify(rewardVerified);
    }

    /**
     * Called by RewardListener on a click; it goes to the same BaseAd reward method as
     * notifyVerified.
     */
    void notifyRewardClicked(boolean rewardVerified) {
        onRewardVerify(rewardVerified);
    }

    /**
     * The three error methods differ only in name. The callers pass false for load failures and
     * true for show and play failures.
     */
    void notifyError(final boolean isShowError, final String msg, final Map<String, String> extra) {
        onAdError(isShowError, msg, extra);
    }

    void notifyShowError(final boolean isShowError, final String msg, final Map<String, String> extra) {
        onAdError(isShowError, msg, extra);
    }

    void notifyPlayError(final boolean isShowError, final String msg, final Map<String, String> extra) {
        onAdError(isShowError, msg, extra);
    }

    /**
     * Completion goes to BaseAd.onVideoComplete with the RewardCompleteInfo extras.
     */
    void notifyCompleteInfo(Map<String, String> extra) {
        onVideoComplete(extra);
    }
}
