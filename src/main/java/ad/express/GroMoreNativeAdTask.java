/*
 * Runnable that performs one GroMore native ad request. It sizes the slot from the container, then
 * uses a preloaded ad if there is one or loads a fresh one through NativeAdLoadListener, and
 * renders the ad after the loader's delay. The ad is tied to the activity lifecycle and to
 * container detach. gmNativeAd is shared with the listeners, which may destroy it and set it to
 * null, so each use checks it first.
 */
package ad.express;

import android.app.Activity;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;
import android.support.v7.app.AppCompatActivity;
import android.view.ViewGroup;

import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMUnifiedNativeAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;

import app.ad.preload.AdPreloader;
import app.core2.AppSwitches;
import app.core2.common.AppListUtil;
import app.core2.util.DensityUtils;
import app.core2.util.LogUtil;
import io.reactivex.disposables.Disposable;

import java.util.Random;

public class GroMoreNativeAdTask implements Runnable {

    public final GroMoreNativeAdLoader loader;
    public final ViewGroup container;
    public final Activity activity;
    public GMNativeAd gmNativeAd;
    public Disposable feedAdView;


    public GroMoreNativeAdTask(GroMoreNativeAdLoader loader, ViewGroup container, Activity activity) {
        this.loader = loader;
        this.container = container;
        this.activity = activity;
    }

    @Override
    public void run() {
        // Width is in pixels and is 0 before layout, so it falls back to screen width minus 88dp.
        // Example: a 1080px screen at density 3 gives 1080 - 264 = 816px, which is 272dp.
        int imageWidth = container.getWidth();
        if (imageWidth <= 0) {
            imageWidth = AppListUtil.getScreenWidth(activity) - DensityUtils.dp2px(activity, 88.0F);
        }

        if (imageWidth != 0) {
            imageWidth = DensityUtils.px2dp(activity, imageWidth);
        }

        LogUtil.log(" -------- 请求的宽高 " + imageWidth + "  " + container.getWidth());

        GMUnifiedNativeAd unifiedNativeAd = new GMUnifiedNativeAd(activity, loader.adConfig.codeId);

        // The slot is built even when a cached ad is used below, but only the fresh-load path
        // passes it to loadAd.
        final GMAdSlotNative adSlot = new GMAdSlotNative.Builder()
                .setBidNotify(true)
                .setAdStyleType(1) //模板广告
                .setImageAdSize(imageWidth, 0) //模版渲染初始创建view的大小,单位dp
                .setDownloadType(AppSwitches.isCallbackSourceAd() ? 1 : 0)
                .setAdCount(1)
                .build();

        // The request is reported before the cache check, so cached and fresh ads both count as a
        // request.
        loader.onAdRequest(null);

        gmNativeAd = AdPreloader.takeNativeAd(loader.adConfig.codeId);

        LogUtil.log(" ==== gromore 原生广告 获取的的是缓存的吗 " + (gmNativeAd != null));

        if (gmNativeAd != null) {

            // Only cached ads get a delay here; a fresh load renders after whatever delayMillis
            // the loader already holds, which is 0 by default.
            if (loader.isUseDelay()) {
                //使用延迟
                loader.setDelayApplied(true);

                Random random = new Random();
                // nextInt(400) gives 0 to 399, so the delay is 800 to 1199 ms; for example, 250
                // gives 1050 ms.
                loader.setDelayMillis(random.nextInt(400) + 800);
                loader.listener.onRenderDelay(true, loader.getDelayMillis());
            }

            onNativeAdLoaded();
        } else {
            unifiedNativeAd.loadAd(adSlot, new NativeAdLoadListener(GroMoreNativeAdTask.this, unifiedNativeAd));
        }

        if (activity instanceof AppCompatActivity) {
            LogUtil.log(" 广告Activity 注册生命周期监听 ");

            ((AppCompatActivity) activity).getLifecycle().addObserver(new LifecycleObserver() {
                @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                public void onDestroy() {
                    LogUtil.log(" 广告Activity 销毁了 ===== ");

                    // Nulling after destroy keeps the detach, dislike and delayed-render paths
                    // from touching a destroyed ad.
                    if (gmNativeAd != null) {
                        gmNativeAd.destroy();
                        gmNativeAd = null;
                    }

                    ((AppCompatActivity) activity).getLifecycle().removeObserver(this);
                }

                @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
                public void onPause() {
                    if (gmNativeAd != null) {
                        gmNativeAd.onPause();
                    }
                }

                @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
                public void onResume() {
                    LogUtil.log(" 广告Activity onResume ===== " + gmNativeAd);

                    if (gmNativeAd != null) {
                        gmNativeAd.resume();
                    }
                }

            });
        }

        // Whichever comes first, container detach or activity destroy, frees the ad; detach also
        // disposes feedAdView.
        container.addOnAttachStateChangeListener(new NativeViewAttachListener(this));
    }

    /**
     * Called from run for cached ads and from NativeAdLoadListener for fresh ones; the
     * compare-and-set lets only the first call go on.
     */
    void onNativeAdLoaded() {
        if (!loader.loading.compareAndSet(true, false)) {

            LogUtil.log(" ==== GroMore 信息流 onNativeAdLoaded 第二次调用");

            return;
        }

        LogUtil.log(" ==== GroMore 信息流 onNativeAdLoaded ");

        if (gmNativeAd == null) {
            loader.onAdError(false, "拉取到的广告为空", null);
            return;
        }

        loader.onAdLoaded(new AdInfoMap(this));

        gmNativeAd.setDislikeCallback(activity, new NativeDislikeListener(this));
        gmNativeAd.setNativeAdListener(new NativeAdInteractionListener(this));

        // The null check covers an ad that dislike, detach or activity destroy freed during the
        // delay.
        container.postDelayed(() -> {
            if (gmNativeAd == null) {
                return;
            }
            gmNativeAd.render();
        }, loader.getDelayMillis());
    }
}
