/*
 * Receives the ad-group config for a reward scene and either plays it or settles the caller's
 * callback at once. An empty or missing group list counts as a completed ad: the caller gets
 * onRewardVerify(true) and then onSuccess. Otherwise the ads built by createAdsFor with the
 * caller's callback go to playAdListFor, together with the scene id and the group's completeType.
 * A failed fetch reports onError.
 */
package app.ad.preload;

import android.app.Activity;

import com.ralrobex.beltevio_api.bean.common_ad.AdGroupBean;

import ad.report2.AdGroupCallback;
import app.ad.callback.AdCallback;
import app.core2.util.LogUtil;

import java.util.List;

/**
 * 广告组回调，用于异步加载广告配置后的处理
 */
public class RewardConfigCallback implements AdGroupCallback {

    public final AdPreloader2 preloader;
    public final Activity activity;
    public final AdCallback adCallback;
    public final String sceneId;

    public RewardConfigCallback(AdPreloader2 preloader, Activity activity, AdCallback adCallback, String sceneId) {
        this.preloader = preloader;
        this.activity = activity;
        this.adCallback = adCallback;
        this.sceneId = sceneId;
    }

    @Override
    public void onAdGroupLoaded(AdGroupBean adGroupBean) {
        if (adGroupBean.adGroupList == null || adGroupBean.adGroupList.isEmpty()) {
            LogUtil.log("广告配置为空");
            adCallback.onRewardVerify(true);
            adCallback.onSuccess();
        } else {
            List adListFor = preloader.createAdsFor(adGroupBean, activity, adCallback);
            preloader.playAdListFor(sceneId, adGroupBean.completeType, adListFor, activity, adCallback);
        }
    }

    @Override
    public void onError(Throwable throwable) {
        LogUtil.log("广告配置获取失败");
        adCallback.onError();
    }

}
