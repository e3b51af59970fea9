/*
 * Turns GroMore native ad events into loader callbacks. Clicks and impressions are reported with
 * info maps, a render failure becomes an error, and a successful render places the express view in
 * the container. An impression can also start preloading the next ad for the same code id.
 */
package ad.express;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.msdk.api.format.TTNativeAdView;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeExpressAdListener;
import com.ralrobex.beltevio_api.bean.common_ad.AdGroupBean;

import app.ad.preload.AdPreloader;
import app.core2.AppSwitches;
import app.core2.util.LogUtil;

import java.util.Collections;

/**
 * GroMore 原生广告 交互回调
 */
public class NativeAdInteractionListener implements GMNativeExpressAdListener {
    public final GroMoreNativeAdTask task;

    public NativeAdInteractionListener(GroMoreNativeAdTask task) {
        this.task = task;
    }

    @Override
    public void onAdClick() {
        LogUtil.log(" ==== GroMore 信息流 onAdClicked ");

        task.loader.onAdClick(new ClickAdInfoMap(this));
    }

    @Override
    public void onAdShow() {
        LogUtil.log(" ==== GroMore 信息流 onAdShow ");
        task.loader.onAdShow(new ShowAdInfoMap(this));

        // Preloading needs both the global auto-load switch and the config's autoPreload flag; the
        // container's current width is passed as the size.
        if (AppSwitches.isAutoLoadAdEnabled()) {
            AdGroupBean.AdConfig adConfig = task.loader.adConfig;
            if (adConfig != null && adConfig.autoPreload) {
                AdPreloader.preloadNative(task.activity, Collections.singletonList(adConfig.codeId), task.container.getWidth(), "3");
            }
        }
    }

    @Override
    public void onRenderFail(View view, String message, int code) {
        // Reports with true as the first flag, while load failures pass false.
        task.loader.onAdError(true, code + " " + message, null);
    }

    @Override
    public void onRenderSuccess(float width, float height) {
        // The view is read now, while gmNativeAd is still set, and the posted block uses this
        // captured reference.
        final View view = task.gmNativeAd.getExpressView();

        LogUtil.log(" ====== 广告渲染成功 ===== " + width + "  " + height);

        final Activity activity = task.activity;
        final ViewGroup container = task.container;
        // 宽高为 -1、-2 时直接使用 MATCH_PARENT、WRAP_CONTENT，否则按容器宽度等比计算高度。
        container.post(() -> {
            container.removeAllViews();
            // 用 TTNativeAdView 包裹模板 view。
            TTNativeAdView adView = new TTNativeAdView(activity);
            container.addView(adView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            int actualWidth = ViewGroup.LayoutParams.MATCH_PARENT;
            int actualHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
            // Example: width 300 and height 150 in a 1080px container give a 1080-wide view that
            // is 1080*150/300 = 540 high; the ratio is computed in float before the int cast.
            if (width != ViewGroup.LayoutParams.MATCH_PARENT && height != ViewGroup.LayoutParams.WRAP_CONTENT) {
                actualWidth = container.getWidth();
                actualHeight = (int) (actualWidth * height / width);
            }

            adView.addView(view, actualWidth, actualHeight);
        });

    }
}
