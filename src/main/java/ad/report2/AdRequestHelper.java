/*
 * Static helpers for two server calls made through ApiHelper: fetching the ad group for a scene,
 * and sending an ad report.
 */
package ad.report2;

import android.annotation.SuppressLint;

import com.ralrobex.beltevio_api.bean.common_ad.AdGroupBean;
import com.ralrobex.beltevio_api.net.ApiHelper;

import app.core2.util.LogUtil;

import java.util.List;

/**
 * 广告辅助请求
 */
public class AdRequestHelper {


    public static void fetchAdGroup(boolean autoPreload, String sceneId, AdGroupCallback groupCallback) {
        // The request body comes from a SceneMap. Errors are passed straight to
        // groupCallback.onError.
        ApiHelper.toSubscribe(ApiHelper.getRequest().getAdGroup(ApiHelper.getText(new SceneMap(sceneId))), bean -> {
            if (bean != null) {
                List<AdGroupBean.AdConfig> configs = bean.adGroupList;
                if (configs != null) {
                    for (AdGroupBean.AdConfig config : configs) {
                        // Each config receives the caller's autoPreload flag before the callback
                        // sees it.
                        config.autoPreload = autoPreload;
                    }
                }
            }
            // This runs for a null bean too, so callbacks must handle null.
            groupCallback.onAdGroupLoaded(bean);
        }, groupCallback::onError);
    }

    @SuppressLint("CheckResult")
    public static void reportAd(String sceneId, String adType, String adPlatform, String valid) {
        // The result is only logged, so callers get no success or failure signal.
        ApiHelper.toSubscribe(ApiHelper.getRequest().lookAdReport(ApiHelper.getText(new AdReportMap(sceneId, adType, adPlatform, valid))),
                bean -> LogUtil.log("广告上报成功"), error -> {
            LogUtil.log("广告上报失败：" + error.getMessage());
            error.printStackTrace();
        });
    }

}
