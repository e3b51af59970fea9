/*
 * Loads one interaction express ad through the TT ad SDK and renders it on demand. Static helpers
 * let the listener classes read its fields and pass reports to BaseAd. loadAd requests a single ad
 * and hands the result to ExpressLoadListener, which stores it in expressAd. showAd2 starts
 * rendering, or sets renderRequested while nothing is loaded, so the load listener can call
 * showAd2 again. A successful render reaches ExpressInteractionListener, which then shows the ad
 * in the activity that showAd2 saved.
 */
package ad.gromore.adapter;

import android.app.Activity;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;
import android.content.Context;
import android.support.v7.app.AppCompatActivity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.ralrobex.beltevio_api.bean.common_ad.AdGroupBean;

import app.ad.preload.AdPreloader2;
import ad.report.BaseAd;
import app.core2.util.LogUtil;

import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class ExpressAd extends BaseAd {


    /**
     * Set by showAd2 when a show is asked for before expressAd exists. ExpressLoadListener checks
     * it after a load and replays showAd2.
     */
    public boolean renderRequested;
    /**
     * The loaded ad, written through setExpressAd by the load listener and set back to null when
     * the showing activity is destroyed.
     */
    public TTNativeExpressAd expressAd;
    //避免多次渲染同一个广告
    public AtomicBoolean renderOnce = new AtomicBoolean(true);
    /**
     * Activity passed to the latest showAd2; ExpressInteractionListener shows the rendered ad in
     * it.
     */
    public Activity activity;


    public ExpressAd(final AdGroupBean.AdConfig config) {
        super(config, "pic");
    }

    /**
     * Load errors, empty loads and render failures all end in BaseAd.onAdError; the separate names
     * only tell the call sites apart.
     */
    public static void reportError(ExpressAd ad, boolean result, String msg, Map map) {
        ad.onAdError(result, msg, map);
    }

    public static void reportLoadFailed(ExpressAd ad, boolean result, String msg, Map map) {
        ad.onAdError(result, msg, map);
    }

    public static void reportClick(ExpressAd ad, Map map) {
        ad.reportAdClick(map);
    }

    public static void reportShow(ExpressAd ad, Map map) {
        ad.reportAdShow(map);
    }

    public static void reportLoaded(ExpressAd ad, Object data, Map map) {
        ad.onAdLoaded(data, map);
    }

    /**
     * Returns the ad it stored so callers can chain the call; passing null drops the reference
     * after destroy.
     */
    public static TTNativeExpressAd setExpressAd(final ExpressAd ad, final TTNativeExpressAd expressAd) {
        ad.expressAd = expressAd;
        return expressAd;
    }

    public static void reportRenderFailed(ExpressAd ad, boolean result, String msg, Map map) {
        ad.onAdError(result, msg, map);
    }

    public static String getAdType(final ExpressAd ad) {
        return ad.adType;
    }

    /**
     * getPlatformConfig, getSlotConfig and getAdConfig all return the same config object.
     */
    public static AdGroupBean.AdConfig getPlatformConfig(final ExpressAd ad) {
        return ad.config;
    }

    public static AdGroupBean.AdConfig getSlotConfig(final ExpressAd ad) {
        return ad.config;
    }

    public static Activity getActivity(final ExpressAd ad) {
        return ad.activity;
    }

    public static TTNativeExpressAd getExpressAd(final ExpressAd ad) {
        return ad.expressAd;
    }

    public static boolean isRenderRequested(final ExpressAd ad) {
        return ad.renderRequested;
    }

    public static AdGroupBean.AdConfig getAdConfig(final ExpressAd ad) {
        return ad.config;
    }

    public static void reportClosed(ExpressAd ad, boolean result, Map map) {
        ad.onAdClose(result, map);
    }

    @Override
    public void loadAd(Activity activity) {
        // Without an activity it falls back to the preloader's context; with one, it uses the
        // Application rather than the Activity.
        Context context = activity == null ? AdPreloader2.getInstance().context : activity.getApplication();
        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(context);
        // Asks for exactly one ad, 300 wide with height 0. ExpressLoadListener relies on the count
        // of one by using only the first list entry.
        AdSlot adSlot =
                new AdSlot.Builder().setCodeId(config.codeId)
                        .setSupportDeepLink(true)
                        .setAdCount(1)
                        .setExpressViewAcceptedSize(300, 0) //期望模板广告view的size
                        .build();
        // The request is reported before the SDK call, so it is counted even when the load fails.
        reportAdRequest(null);
        adNative.loadInteractionExpressAd(adSlot, new ExpressLoadListener(this));
    }

    @Override
    public void showAd2(Activity activity) {
        this.activity = activity;
        // The lock pairs the expressAd null check with the branch taken, so a replay from
        // ExpressLoadListener sees a consistent state.
        synchronized (this) {
            if (expressAd != null) {
                // renderOnce starts true, so only the first call that finds a loaded ad renders
                // it; later calls fall through and do nothing.
                if (renderOnce.compareAndSet(true, false)) {
                    LogUtil.log(" ==== tt开始请求插屏曝光" + config.codeId);
                    // 渲染插屏开始渲染，
                    expressAd.render();
                    // Only an AppCompatActivity offers a Lifecycle here; for any other activity,
                    // the ad is not destroyed along with the page.
                    if (activity instanceof AppCompatActivity) {
                        LogUtil.log(" 广告Activity 注册生命周期监听 ");
                        ((AppCompatActivity) activity).getLifecycle().addObserver(new LifecycleObserver() {
                            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                            public void onDestroy() {
                                LogUtil.log(" 广告Activity 销毁了 ===== ");
                                // The null check covers a reference that was already cleared. The
                                // observer then unregisters itself from the lifecycle.
                                if (expressAd != null) {
                                    expressAd.destroy();
                                    setExpressAd(ExpressAd.this, null);
                                }
                                ((AppCompatActivity) activity).getLifecycle().removeObserver(this);
                            }
                        });
                    }
                }
            } else {
                LogUtil.log(" ==== tt开始请求插屏 曝光" + config.codeId);
                // 广告还没加载完成，加载后再展示
                renderRequested = true;
            }
        }
    }

}
