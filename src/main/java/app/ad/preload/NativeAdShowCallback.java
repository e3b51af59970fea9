/*
 * Receives the ad group fetched by AdPreloader2.showNativeAd and shows one ad in the container,
 * with the bottom view. Only the first config is used, and its handler comes from
 * createSplashHandler. A null or empty group reports success and completion; a missing handler or
 * a failed fetch reports an error.
 */
package app.ad.preload;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import app.ad.callback.AdEventListener;
import ad.report2.AdGroupCallback;
import app.ad.splash.BaseSplashAd;
import app.core2.util.LogUtil;

import com.ralrobex.beltevio_api.bean.common_ad.AdGroupBean;

/**
 * 展示原生广告的回调
 */
public class NativeAdShowCallback implements AdGroupCallback {

    public final AdPreloader2 preloader;
    public final AdEventListener callback;
    public final Activity activity;
    public final ViewGroup container;
    public final View view;

    public NativeAdShowCallback(AdPreloader2 preloader, AdEventListener callback, Activity activity, ViewGroup container, View view) {
        this.preloader = preloader;
        this.callback = callback;
        this.activity = activity;
        this.container = container;
        this.view = view;
    }

    @Override
    public void onAdGroupLoaded(AdGroupBean adGroupList) {
        if (adGroupList.adGroupList == null || adGroupList.adGroupList.isEmpty()) {
            LogUtil.log("广告配置为空");
            // Both onSuccess and onComplete are called, so the caller gets a completion notice
            // even though nothing is shown.
            callback.onSuccess();
            callback.onComplete();
            return;
        }
        AdGroupBean.AdConfig config = adGroupList.adGroupList.get(0);
        // A null handler from the factory is reported through onError.
        BaseSplashAd handler = AdHandlerFactory.createSplashHandler(config);
        if (handler != null) {
            // The listener is set before showAd so events raised by the show reach the caller.
            handler.setListener(callback);
            handler.showAd(activity, container, view);
        } else {
            callback.onError();
        }
    }

    @Override
    public void onError(Throwable e) {
        LogUtil.log("广告配置获取失败");
        callback.onError();
    }
}
