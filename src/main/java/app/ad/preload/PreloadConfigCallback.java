/*
 * Receives the ad-group config fetched for a preload scene and caches ads built from it in the
 * preloader. If the scene id is already in the ad cache, the result is ignored, so the first
 * config to arrive wins. An empty group list caches nothing and leaves the scene id absent.
 * Otherwise createAdsFor builds the ads with no AdCallback, and the list and the group's
 * completeType are stored under the scene id. A failed fetch is only logged.
 */
package app.ad.preload;

import android.app.Activity;

import com.ralrobex.beltevio_api.bean.common_ad.AdGroupBean;

import ad.report2.AdGroupCallback;
import app.core2.util.LogUtil;

import java.util.List;

public class PreloadConfigCallback implements AdGroupCallback {

    public final AdPreloader2 preloader;
    public final String sceneId;
    public final Activity activity;

    public PreloadConfigCallback(AdPreloader2 preloader, String sceneId, Activity activity) {
        this.preloader = preloader;
        this.sceneId = sceneId;
        this.activity = activity;
    }

    @Override
    public void onAdGroupLoaded(AdGroupBean adGroupBean) {
        if (preloader.getAdCache().containsKey(this.sceneId)) {//本次预加载的场景Id 已经完成了预加载，移除废弃数据
            return;
        }
        LogUtil.log("report param  预加载的场景Id 返回 " + this.sceneId);
        if (adGroupBean.adGroupList == null || adGroupBean.adGroupList.isEmpty()) {
            LogUtil.log("广告配置为空");
        } else {
            List adListFor = preloader.createAdsFor(adGroupBean, activity, null);
            preloader.getAdCache().put(this.sceneId, adListFor);
            preloader.getCompleteTypes().put(this.sceneId, adGroupBean.completeType);
        }
    }

    @Override
    public void onError(Throwable throwable) {
        LogUtil.log("广告配置获取失败");
    }
}
