/*
 * Controller for template-rendered banner ads. Loading is deferred to an ExpressAdLoadTask posted
 * on the container's message queue.
 */
package ad.express;

import android.app.Activity;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.ralrobex.beltevio_api.bean.common_ad.AdGroupBean;

/**
 * @Description 广告 使用模板渲染输出
 */
public class ExpressBannerAd extends BaseAdController {
    /**
     * Not assigned in this class. The load task's destroy observer frees it and resets it to null.
     */
    public TTNativeExpressAd expressAd;

    public ExpressBannerAd(AdGroupBean.AdConfig adConfig) {
        super(adConfig);
    }

    @Override
    public void loadAd(Activity activity, ViewGroup container) {
        container.post(new ExpressAdLoadTask(this, container, activity));
    }
}
