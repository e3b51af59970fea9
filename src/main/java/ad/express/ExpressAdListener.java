/*
 * Turns the native express SDK's callbacks into events on a GdtNativeExpressAd controller. A load
 * renders the first returned view into the container. Exposure, click, close, render failure and
 * no fill become the controller's show, click, dislike and error calls. Render success and leaving
 * the app are only logged.
 */
package ad.express;

import android.view.ViewGroup;

import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import app.core2.util.LogUtil;

import java.lang.ref.WeakReference;
import java.util.List;

public class ExpressAdListener implements NativeExpressAD.NativeExpressADListener {
    public final GdtNativeExpressAd controller;
    public final ViewGroup container;

    public ExpressAdListener(GdtNativeExpressAd controller, ViewGroup container) {
        this.controller = controller;
        this.container = container;
    }

    @Override
    public void onADLoaded(List<NativeExpressADView> adList) {
        // A null or empty list is treated as a load error, with renderFailed false.
        if (adList != null && !adList.isEmpty()) {
            controller.onAdLoaded(null);
            // Only the first view is used, and any others in the list are ignored. The controller
            // keeps only a weak reference to it.
            NativeExpressADView gdtAd = adList.get(0);
            controller.expressViewRef = new WeakReference<>(gdtAd);
            gdtAd.render();
            // Earlier views are removed so the container holds just this ad.
            container.removeAllViews();
            container.addView(gdtAd);
        } else {
            controller.onAdError(false, "加载失败", null);
        }
    }

    @Override
    public void onRenderFail(NativeExpressADView adView) {
        LogUtil.log(" ---- 渲染失败");
        controller.onAdError(true, "渲染失败", null);
    }

    @Override
    public void onRenderSuccess(NativeExpressADView adView) {
        LogUtil.log(" ---- 渲染成功");
    }

    @Override
    public void onADExposure(NativeExpressADView adView) {
        LogUtil.log(" ---- 曝光");
        controller.onAdShow(null);
    }

    @Override
    public void onADClicked(NativeExpressADView adView) {
        LogUtil.log(" ---- 点击了");
        controller.onAdClick(null);
    }

    @Override
    public void onADClosed(NativeExpressADView adView) {
        // The closed view is destroyed before the close is reported as a dislike.
        adView.destroy();
        LogUtil.log(" ---- 关闭了");
        controller.onDislike("点击关闭", null);
    }

    @Override
    public void onADLeftApplication(NativeExpressADView adView) {
        LogUtil.log(" ---- onADLeftApplication");
    }

    @Override
    public void onNoAD(AdError error) {
        LogUtil.log(" ----- 没有广告 " + error.getErrorMsg() + " " + error.getErrorCode());
        // The SDK message and error code are joined with a space to form the error message.
        controller.onAdError(false, error.getErrorMsg() + " " + error.getErrorCode(), null);
    }
}
