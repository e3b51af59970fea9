/*
 * Requests a portrait splash from TTAdSdk, sized to the container or to the screen when the
 * container has no size yet, and hands the result to PangleLoadListener. A request with cached
 * false is reported just before the load starts, and the load gets a 5000 ms timeout.
 */
package app.ad.splash;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.ralrobex.beltevio_api.bean.common_ad.AdGroupBean;

import app.router.ServiceProviders;
import app.common.util.AppContextHolder;

public class PangleSplashAd extends BaseSplashAd {

    public PangleSplashAd(AdGroupBean.AdConfig config) {
        super(config);
    }

    @Override
    public void showAd(Activity activity, ViewGroup container, View skipView) {
        // For example, a container with width 1080 and height 0 on a 1080x2400 screen gives a
        // 1080x2400 request.
        int widthPixels = activity.getResources().getDisplayMetrics().widthPixels;
        int heightPixels = activity.getResources().getDisplayMetrics().heightPixels;
        // 容器已有宽高时，广告宽高采用容器宽高
        if (container.getWidth() > 0) {
            widthPixels = container.getWidth();
        }

        if (container.getHeight() > 0) {
            heightPixels = container.getHeight();
        }
        String uid = ServiceProviders.getUserInfoProvider().getUid();
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(config.codeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(widthPixels, heightPixels)
                .setUserID(uid) //用户id
                .setOrientation(1)  //竖屏
                .build();
        // The ad native is created on the application context; the activity is used here only for
        // display metrics.
        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(AppContextHolder.getContext()); //获取TTAdNative对象
        onAdRequest(false, null);
        //加载开屏广告，超时时间5000毫秒
        adNative.loadSplashAd(adSlot, new PangleLoadListener(this, skipView, container), 5000);

    }
}
