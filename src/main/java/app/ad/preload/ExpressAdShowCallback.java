/*
 * Receives the ad group fetched by AdPreloader2.showExpressAd and shows one template ad in the
 * given container. Only the first config of the group is used. A null or empty group goes down the
 * success path; a missing handler or a failed fetch reports an error.
 */
package app.ad.preload;

import android.app.Activity;
import android.view.ViewGroup;

import app.ad.callback.RewardAdCallback;
import ad.report2.AdGroupCallback;
import ad.express.BaseAdController;
import app.core2.util.LogUtil;

import com.ralrobex.beltevio_api.bean.common_ad.AdGroupBean;

/**
 * 展示模板广告的回调
 */
public class ExpressAdShowCallback implements AdGroupCallback {

    public final AdPreloader2 preloader;
    public final boolean useDelay;
    public final RewardAdCallback callback;
    public final Activity activity;
    public final ViewGroup container;

    public ExpressAdShowCallback(AdPreloader2 preloader, boolean useDelay, RewardAdCallback callback, Activity activity, ViewGroup container) {
        this.preloader = preloader;
        this.useDelay = useDelay;
        this.callback = callback;
        this.activity = activity;
        this.container = container;
    }

    @Override
    public void onAdGroupLoaded(AdGroupBean adGroupList) {
        // An empty config calls onSuccess rather than onError, so the flow ends on the success
        // path with no ad shown.
        if (adGroupList.adGroupList == null || adGroupList.adGroupList.isEmpty()) {
            LogUtil.log("广告配置为空");
            callback.onSuccess();
            return;
        }
        AdGroupBean.AdConfig config = adGroupList.adGroupList.get(0);
        // Later configs are ignored; the factory can return null for a config, which is reported
        // as an error.
        BaseAdController handler = AdHandlerFactory.createAttachedHandler(useDelay, config);
        if (handler != null) {
            // The listener is set before loadAd so events raised while loading reach the caller.
            handler.setListener(callback);
            handler.loadAd(activity, container);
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
