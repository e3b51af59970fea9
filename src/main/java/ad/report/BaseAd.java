/*
 * Common base for one ad instance: it holds the slot config, an ad type and a trace id, and turns
 * lifecycle events into report calls on the report service and callbacks on an optional
 * AdCallback. Subclasses implement loadAd and showAd2 and call the report methods from their SDK
 * callbacks. Close and error share closeGuard, so whichever comes first is reported and the other
 * is dropped, unless handleAdError gets closeEnabled. Each report builds a params map tagged with
 * its own action code.
 */
package ad.report;

import android.app.Activity;

import ad.report2.AdRequestHelper;
import app.ad.preload.AdPreloader;
import app.ad.callback.AdCallback;
import app.core2.util.LogUtil;
import app.router.ServiceProviders;
import com.ralrobex.beltevio_api.bean.common_ad.AdGroupBean;
import com.ralrobex.beltevio_api.net.ApiHelper;

import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class BaseAd {

    public final AdGroupBean.AdConfig config;
    /**
     * Copied into every report map as ad_type; onAdClose also sends a slot report only when it is
     * "video".
     */
    public String adType;
    /**
     * Optional; every callback is null-checked.
     */
    public AdCallback listener;
    public boolean closed;
    /**
     * Flipped to true by the first onAdClose or handleAdError; later calls of either skip their
     * reports.
     */
    public AtomicBoolean closeGuard = new AtomicBoolean(false);
    public boolean failed;
    /**
     * Created once per instance, so all reports from one ad share the same video_id.
     */
    public String videoId;

    public BaseAd(AdGroupBean.AdConfig adConfig, String type) {
        config = adConfig;
        adType = type;
        videoId = AdPreloader.createTraceId();
    }

    public void setListener(AdCallback callback) {
        listener = callback;
    }

    public void reportAdRequest(Map<String, String> extra) {
        LogUtil.log(" ========= onAdRequest " + config);
        // Request reports also go through reportClick; the action code in RequestParams tells them
        // apart.
        ServiceProviders.getReportServiceProvider().reportClick(new RequestParams(this, extra));
    }

    public void reportAdShow(Map<String, String> extra) {
        LogUtil.log(" ========= onAdShow " + config);
        ServiceProviders.getReportServiceProvider().reportClick(new ShowParams(this, extra));
        if (listener != null) {
            listener.onShow();
        }
    }

    /**
     * 广告点击
     */
    public void reportAdClick(Map<String, String> extra) {
        LogUtil.log(" ========= onAdClick " + config);
        ServiceProviders.getReportServiceProvider().reportClick(new ClickParams(this, extra));
        if (listener != null) {
            listener.onClick();
        }
    }

    /**
     * Only notifies the listener; nothing is reported.
     */
    public void onRewardVerify(boolean verify) {
        if (listener != null) {
            listener.onRewardVerify(verify);
        }
    }

    /**
     * 广告加载成功
     */
    public void onAdLoaded(Object resultObj, Map<String, String> extra) {
        // Clears failed, so a load after an earlier error reads as not failed.
        this.failed = false;
        LogUtil.log(" ========= onAdLoaded " + config);
        // The result object becomes text through MessageParams and ApiHelper.getText and is sent
        // as video_info together with the loaded map.
        String msg = ApiHelper.getText(new MessageParams(BaseAd.this, resultObj));
        ServiceProviders.getReportServiceProvider().reportClick(new LoadedParams(this, extra),
                new VideoInfoParams(BaseAd.this, msg));
        if (listener != null) {
            listener.onLoaded();
        }
    }

    public boolean isFailed() {
        return this.failed;
    }

    public void onSkippedVideo() {
        LogUtil.log(" ========= onSkippedVideo " + config);
    }

    public boolean isClosed() {
        return closed;
    }

    public void onAdClose(boolean reward, Map<String, String> extra) {
        // closed is set before the guard, so isClosed is true even for a repeated close or a close
        // after an error.
        this.closed = true;
        // Only the first close or error gets through; e.g. an error followed by a close sends only
        // the error report.
        if (!closeGuard.compareAndSet(false, true)) {
            return;
        }

        LogUtil.log(" ------- onAdClose " + config);
        ServiceProviders.getReportServiceProvider().reportClick(new CloseParams(this, reward, extra));
        if (listener != null) {
            listener.onSuccess();
        }

        // Only video ads send this extra slot report, with "1" or "0" for the reward.
        if ("video".equals(adType)) {
            AdRequestHelper.reportAd(config.adSlot, "1", config.platform, reward ? "1" : "0");
        }

    }

    public void onVideoComplete(Map<String, String> extra) {
        LogUtil.log(" ========= onVideoComplete " + config);
        ServiceProviders.getReportServiceProvider().reportClick(new VideoCompleteParams(this, extra));
    }

    public void onAdError(boolean isShowError, String message, Map<String, String> extra) {
        handleAdError(isShowError, message, extra, false);
    }

    public void handleAdError(boolean isShowError, String message, Map<String, String> extra, boolean closeEnabled) {
        // With closeEnabled true the guard and the listener are skipped, so the error is reported
        // even after a close and the listener hears nothing; with false, only the first close or
        // error passes, and failed is set only when it is reported.
        if (closeEnabled || closeGuard.compareAndSet(false, true)) {
            this.failed = true;
            LogUtil.log(" ========= onAdError " + isShowError + " " + message + " " + config);
            ServiceProviders.getReportServiceProvider().reportClick(new ErrorParams(this, message, isShowError, extra));
            if (!closeEnabled && listener != null) {
                listener.onError();
            }

        }
    }

    public String getVideoId() {
        return videoId;
    }

    public abstract void showAd2(Activity activity);

    public abstract void loadAd(Activity activity);
}
