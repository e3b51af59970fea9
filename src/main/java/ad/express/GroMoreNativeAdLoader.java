/*
 * Controller for a GroMore native ad. It defers loading until the mediation SDK config is ready,
 * then posts a GroMoreNativeAdTask to the container's queue. The task reads useDelay, and when it
 * uses a cached ad it writes delayMillis and delayApplied. The task also flips loading once it
 * handles a result.
 */
package ad.express;

import android.app.Activity;
import android.view.ViewGroup;

import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.ralrobex.beltevio_api.bean.common_ad.AdGroupBean;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * GroMore 原生广告
 */
public class GroMoreNativeAdLoader extends BaseAdController {

    /**
     * 保证广告加载完成的处理只执行一次
     */
    public final AtomicBoolean loading = new AtomicBoolean(true);

    /**
     * 是否使用延迟渲染
     */
    public boolean useDelay;
    /**
     * 延迟时间
     */
    public long delayMillis;
    /**
     * 延迟已应用
     */
    public boolean delayApplied;

    public boolean isUseDelay() {
        return useDelay;
    }

    public GroMoreNativeAdLoader(boolean useDelay, AdGroupBean.AdConfig adConfig) {
        super(adConfig);

        this.useDelay = useDelay;
    }

    public void setDelayApplied(boolean delayApplied) {
        this.delayApplied = delayApplied;
    }

    public void setDelayMillis(long delayMillis) {
        this.delayMillis = delayMillis;
    }

    public long getDelayMillis() {
        return delayMillis;
    }

    @Override
    public void loadAd(Activity activity, final ViewGroup container) {

        boolean isConfigLoadSuccess = GMMediationAdSdk.configLoadSuccess();
        if (!isConfigLoadSuccess) {
            //配置还没有拉取成功，注册回调，等配置加载完成后再加载广告
            GMMediationAdSdk.registerConfigCallback(new ConfigLoadListener(this, activity, container));
            return;
        }

        // Posting puts the task on the container's message queue, which gives layout a chance to
        // set the width the task reads.
        container.post(new GroMoreNativeAdTask(this, container, activity));
    }


}
