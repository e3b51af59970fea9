/*
 * Loads and shows a mediation SDK interstitial-full ad, preferring a ready ad from AdPreloader's
 * cache over a fresh request. If the SDK config is not ready, loadAd registers FullConfigCallback
 * and stops; otherwise it uses the cache or loads through FullLoadCallback. onInterstitialLoaded
 * handles the first load once and replays a pending show; notifyAdLoaded exposes it to other
 * classes. showAd2 saves the activity and defers by setting showRequested while nothing is loaded.
 * Otherwise it shows the ad once, with GroMoreFullAdListener attached for the reports.
 */
package ad.gromore.adapter;

import android.app.Activity;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;
import android.support.v7.app.AppCompatActivity;

import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitialFull;
import com.ralrobex.beltevio_api.bean.common_ad.AdGroupBean;

import app.ad.preload.AdPreloader;
import ad.report.BaseAd;
import app.core2.AppSwitches;
import app.router.ServiceProviders;
import app.core2.util.LogUtil;

import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class InterstitialFullAd extends BaseAd {


    /**
     * Set when showAd2 runs before the load is handled; onInterstitialLoaded checks it to show the
     * ad at that point.
     */
    public boolean showRequested = false;

    /**
     * Either taken from the preload cache or created in loadAd; GroMoreFullAdListener and the info
     * maps read it through getInterstitialAd.
     */
    public GMInterstitialFullAd interstitialAd;
    /**
     * Flips to false on the first real show, so later showAd2 calls do nothing.
     */
    public final AtomicBoolean showOnce = new AtomicBoolean(true);
    /**
     * Stays true until the first load is handled; showAd2 treats true as not loaded yet.
     */
    public final AtomicBoolean loadOnce = new AtomicBoolean(true);
    /**
     * Latest activity from showAd2, reused when onInterstitialLoaded replays the show.
     */
    public Activity activity;


    public InterstitialFullAd(AdGroupBean.AdConfig config) {
        super(config, "pic_full");
    }

    /**
     * Load failures and show failures both go to BaseAd.onAdError.
     */
    public static void reportLoadFailed(InterstitialFullAd ad, boolean result, String msg, Map map) {
        ad.onAdError(result, msg, map);
    }

    public static void reportShowFailed(InterstitialFullAd ad, boolean result, String msg, Map map) {
        ad.onAdError(result, msg, map);
    }

    public static void reportShow(InterstitialFullAd ad, Map map) {
        ad.reportAdShow(map);
    }

    public static void reportClosedWithInfo(InterstitialFullAd ad, boolean result, Map map) {
        ad.onAdClose(result, map);
    }

    public static GMInterstitialFullAd getInterstitialAd(InterstitialFullAd ad) {
        return ad.interstitialAd;
    }

    public static void reportRewardVerify(InterstitialFullAd ad, boolean result) {
        ad.onRewardVerify(result);
    }

    public static AdGroupBean.AdConfig getCachedConfig(InterstitialFullAd ad) {
        return ad.config;
    }

    public static AdGroupBean.AdConfig getPreloadConfig(InterstitialFullAd ad) {
        return ad.config;
    }

    public static AdGroupBean.AdConfig getAdConfig(InterstitialFullAd ad) {
        return ad.config;
    }

    public static void reportClick(InterstitialFullAd ad, Map map) {
        ad.reportAdClick(map);
    }

    /**
     * Public entry to the private, once-only load handling in onInterstitialLoaded.
     */
    public static void notifyAdLoaded(InterstitialFullAd ad) {
        ad.onInterstitialLoaded();
    }


    @Override
    public void loadAd(Activity activity) {
        // 配置信息没有初始化完成
        if (!GMMediationAdSdk.configLoadSuccess()) {
            // FullConfigCallback is given this ad and the activity; no request is reported until
            // the config is ready.
            GMMediationAdSdk.registerConfigCallback(new FullConfigCallback(this, activity));
            return;
        }
        // 上报广告请求
        reportAdRequest(null);
        // 优先使用缓存中的插全屏
        this.interstitialAd = AdPreloader.getCachedInterstitialFullAd(config.codeId);
        LogUtil.log(" ==== GroMore 插全屏是从缓存中获取的吗 " + (this.interstitialAd != null));
        // A cache miss or an unready cached ad is replaced by a new one that is loaded over the
        // network. A ready one skips the load and goes straight to the load handling.
        if (interstitialAd != null && interstitialAd.isReady()) {
            onInterstitialLoaded();
        } else {
            interstitialAd = new GMInterstitialFullAd(activity, config.codeId);
            // The download type is 1 when AppSwitches.isCallbackSourceAd() is true, else 0; the
            // user id and custom data come from the user provider and AdPreloader.
            GMAdSlotInterstitialFull fullSlot = new GMAdSlotInterstitialFull.Builder()
                    .setBidNotify(true)
                    .setUserID(ServiceProviders.getUserInfoProvider().getUid())
                    .setCustomData(AdPreloader.buildCustomData())
                    .setImageAdSize(600, 600)
                    .setDownloadType(AppSwitches.isCallbackSourceAd() ? 1 : 0)
                    .setOrientation(1) // 设置横竖屏
                    .build();
            interstitialAd.loadAd(fullSlot, new FullLoadCallback(this));
        }
    }

    /**
     * The compareAndSet lets only the first caller through, so a load reported twice sends one
     * loaded event and at most one replayed show.
     */
    private void onInterstitialLoaded() {
        // 只处理第一次加载回调
        if (!loadOnce.compareAndSet(true, false)) {
            LogUtil.log(" ==== GroMore 插屏 onNativeAdLoaded 第二次调用");
            return;
        }
        LogUtil.log(" ==== GroMore onInterstitialAdLoaded ");
        // 加载成功，回调广告数据
        onAdLoaded(null, new FullAdInfoParams(this));
        // A show asked for earlier is replayed with the activity saved by that showAd2 call.
        if (showRequested) {
            showAd2(activity);
        }
    }

    @Override
    public void showAd2(Activity activity) {
        synchronized (this) {
            // 记录显示的对象
            LogUtil.log(" ====== GroMore 开始显示插全屏 ======= " + interstitialAd + "   " + loadOnce.get() + "  " + showOnce.get());
            this.activity = activity;
            synchronized (this) {
                // While loadOnce is still true, even a cached ad counts as unloaded. For example,
                // showAd2 before the load is handled sets showRequested and returns, and
                // onInterstitialLoaded later calls back in.
                if (interstitialAd == null || loadOnce.get()) {
                    // 说明没有请求返回，或者没有返回插屏数据
                    showRequested = true;
                    return;
                }
                // Only the first show passes. The listener is attached just before showing so that
                // the show callback is reported.
                if (showOnce.compareAndSet(true, false)) {
                    LogUtil.log(" ======= GroMore 调用了显示插全屏 ========");
                    interstitialAd.setAdInterstitialFullListener(new GroMoreFullAdListener(this, activity));
                    // When AdPreloader.isWaitConfig(config) is true and the activity has a
                    // Lifecycle, the ad waits for ON_RESUME. If the page is already resumed, the
                    // Lifecycle sends ON_RESUME as soon as the observer is added, so the ad shows
                    // at once.
                    if (AdPreloader.isWaitConfig(config) && activity instanceof AppCompatActivity) {
                        // 等页面恢复后再显示
                        ((AppCompatActivity) activity).getLifecycle().addObserver(new LifecycleObserver() {
                            @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
                            public void onResume() {
                                // Reads the field through getInterstitialAd at resume time; the
                                // observer then removes itself so the ad is shown only once.
                                getInterstitialAd(InterstitialFullAd.this).showAd(activity);
                                ((AppCompatActivity) activity).getLifecycle().removeObserver(this);
                            }

                            // If the page is destroyed before it resumes, the observer is removed
                            // and the ad is never shown there.
                            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                            public void onDestroy() {
                                ((AppCompatActivity) activity).getLifecycle().removeObserver(this);
                            }
                        });
                    } else {
                        // 正常显示页面
                        interstitialAd.showAd(activity);
                    }
                }
            }
        }
    }

}
