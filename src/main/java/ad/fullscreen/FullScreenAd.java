/*
 * Full-screen video ad built on BaseAd. loadAd builds a slot sized to the screen, reports the
 * request and starts the load with a ToutiaoFullVideoLoadListener. showAd and showAd2 show the
 * loaded video at most once. If nothing is loaded yet, they only record pendingShow. The static
 * helpers let the listeners read this instance's fields and trigger its report and callback
 * methods.
 */
package ad.fullscreen;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.ralrobex.beltevio_api.bean.common_ad.AdGroupBean;

import app.ad.preload.AdPreloader2;
import app.core2.common.AppListUtil;
import ad.report.BaseAd;

import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * @Description 全屏视频
 */
public class FullScreenAd extends BaseAd {
    public TTFullScreenVideoAd fullScreenAd;
    /**
     * Set when a show is asked for before fullScreenAd exists. Listeners read it through
     * isPendingShow.
     */
    public boolean pendingShow;
    public Activity activity;
    /**
     * Starts true, and the first show switches it to false. Later calls therefore never show the
     * video again.
     */
    public final AtomicBoolean showGuard = new AtomicBoolean(true);

    public FullScreenAd(AdGroupBean.AdConfig config) {
        super(config, "full");
    }

    @Override
    public void loadAd(Activity activity) {
        // A null activity falls back to the preloader's context, so loading does not need an open
        // screen.
        Context context = activity == null ? AdPreloader2.getInstance().context : activity.getApplication();
        AdSlot adSlot = new AdSlot.Builder().setCodeId(config.codeId).setSupportDeepLink(true)
                .setImageAcceptedSize(AppListUtil.getScreenWidth(context), AppListUtil.getScreenHeight(context)).setOrientation(1).build();
        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(context);
        // The request is reported before the SDK load begins.
        reportAdRequest(null);
        adNative.loadFullScreenVideoAd(adSlot, new ToutiaoFullVideoLoadListener(this));
    }

    @Override
    public void showAd2(Activity activity) {
        this.activity = activity;
        // The null check and the pendingShow write happen under one lock on this instance.
        synchronized (this) {
            if (fullScreenAd != null) {
                // A second call after the ad is set does nothing, because the guard is already
                // false.
                if (showGuard.compareAndSet(true, false)) {
                    fullScreenAd.showFullScreenVideoAd(activity);
                }
            } else {
                pendingShow = true;
            }
        }
    }

    // Static views used by the Toutiao load and interaction listeners.
    public static void notifyError(FullScreenAd ad, boolean isShowError, String msg, Map<String, String> extra) { ad.onAdError(isShowError, msg, extra); }
    public static void setAd(FullScreenAd ad, TTFullScreenVideoAd fullScreenAd) { ad.fullScreenAd = fullScreenAd; }
    /**
     * getAdConfig, getSlotConfig and getConfig all return the same config object.
     */
    public static AdGroupBean.AdConfig getAdConfig(FullScreenAd ad) { return ad.config; }
    public static AdGroupBean.AdConfig getSlotConfig(FullScreenAd ad) { return ad.config; }
    public static AdGroupBean.AdConfig getConfig(FullScreenAd ad) { return ad.config; }
    public static String getAdType(FullScreenAd ad) { return ad.adType; }
    public static boolean isPendingShow(FullScreenAd ad) { return ad.pendingShow; }
    public static Activity getActivity(FullScreenAd ad) { return ad.activity; }
    public static void notifyShow(FullScreenAd ad, Map<String, String> extra) { ad.reportAdShow(extra); }
    public static void notifyClick(FullScreenAd ad, Map<String, String> extra) { ad.reportAdClick(extra); }
    public static void notifyClose(FullScreenAd ad, boolean reward, Map<String, String> extra) { ad.onAdClose(reward, extra); }
    public static void notifyVideoComplete(FullScreenAd ad, Map<String, String> extra) { ad.onVideoComplete(extra); }
    public static void notifySkipped(FullScreenAd ad) { ad.onSkippedVideo(); }
    public String getRequestId() { return videoId; }
    /**
     * Delegates to showAd2, so it has the same once-only guard and pendingShow handling.
     */
    public void showAd(Activity activity) { showAd2(activity); }
}
