/*
 * Requests one express ad sized to the container's width and reports the request, then passes
 * results to an ExpressLoadListener. It also ties cleanup to the host. When an AppCompatActivity
 * is destroyed, the controller's expressAd is freed, and an attach-state listener is added to the
 * container. ExpressBannerAd runs it through container.post.
 */
package ad.express;

import android.app.Activity;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;
import android.support.v7.app.AppCompatActivity;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;

import app.core2.util.DensityUtils;
import app.core2.util.LogUtil;

public class ExpressAdLoadTask implements Runnable {
    public final ExpressBannerAd controller;
    public final ViewGroup container;
    public final Activity activity;

    public ExpressAdLoadTask(ExpressBannerAd controller, ViewGroup container, Activity activity) {
        this.controller = controller;
        this.container = container;
        this.activity = activity;
    }

    @Override
    public void run() {
        int containerWidth = container.getWidth();
        // A width of 0 or less, for example before layout, falls back to 350 dp. Otherwise the
        // pixel width is converted to dp.
        int widthDp = containerWidth <= 0 ? 350 : DensityUtils.px2dp(activity, containerWidth);
        LogUtil.log(" -------- 请求的宽高 " + widthDp + "  " + 0);
        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(activity);
        // A height of 0 gives the SDK only the width as the accepted size.
        AdSlot adSlot = new AdSlot.Builder().setCodeId(controller.adConfig.codeId).setSupportDeepLink(true).setAdCount(1)
                .setExpressViewAcceptedSize(widthDp, 0).build();
        // The request is reported before the load call is made.
        controller.onAdRequest(null);
        adNative.loadNativeExpressAd(adSlot, new ExpressLoadListener(this));
        if (activity instanceof AppCompatActivity) {
            LogUtil.log(" 广告Activity 注册生命周期监听 ");
            ((AppCompatActivity) activity).getLifecycle().addObserver(new LifecycleObserver() {
                @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                public void onDestroy() {
                    LogUtil.log(" 广告Activity 销毁了 ===== ");
                    // The ad may not be set yet, or may already have been freed.
                    if (controller.expressAd != null) {
                        controller.expressAd.destroy();
                        controller.expressAd = null;
                    }
                    ((AppCompatActivity) activity).getLifecycle().removeObserver(this);
                }
            });
        }
        container.addOnAttachStateChangeListener(new ExpressAttachStateListener(this));
    }
}
