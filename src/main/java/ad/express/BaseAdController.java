/*
 * Base for ad controllers that holds a slot config and an optional RewardAdCallback. Subclasses
 * implement loadAd and call the on* methods as ad events arrive. Each event builds its own map, is
 * sent through the report service's reportClick, and is then forwarded to the callback if one is
 * set. Load, request, click and dislike are reported on every call. Show and unforced errors share
 * the reported flag, so only the first of them is ever reported.
 */
package ad.express;

import android.app.Activity;
import android.view.ViewGroup;

import com.ralrobex.beltevio_api.bean.common_ad.AdGroupBean;

import app.core2.util.LogUtil;
import app.router.ServiceProviders;
import app.ad.callback.RewardAdCallback;

import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class BaseAdController {
    public AdGroupBean.AdConfig adConfig;
    public RewardAdCallback listener;
    /**
     * Starts false, and the first show or unforced error sets it. After that, both paths return
     * early. For example, if an error arrives and then an exposure, the exposure is neither
     * reported nor passed to the listener.
     */
    public AtomicBoolean reported = new AtomicBoolean(false);

    public BaseAdController(AdGroupBean.AdConfig adConfig) {
        this.adConfig = adConfig;
    }

    public void setListener(RewardAdCallback listener) {
        this.listener = listener;
    }

    public abstract void loadAd(Activity context, ViewGroup container);

    public void onAdLoaded(Map<String, String> extras) {
        LogUtil.log(" ========= onAdLoaded " + adConfig);
        ServiceProviders.getReportServiceProvider().reportClick(new AdLoadedMap(this, extras));
        // The listener is optional. Without one, the event is still reported.
        if (this.listener != null) {
            this.listener.onLoaded();
        }
    }

    public void onAdRequest(Map<String, String> extras) {
        LogUtil.log(" ========= onAdRequest " + adConfig);
        ServiceProviders.getReportServiceProvider().reportClick(new AdRequestMap(this, extras));
    }

    public void onAdShow(Map<String, String> extras) {
        if (!reported.compareAndSet(false, true)) {
            return;
        }
        LogUtil.log(" ========= onAdShow " + adConfig);
        ServiceProviders.getReportServiceProvider().reportClick(new AdShowMap(this, extras));
        if (this.listener != null) {
            this.listener.onSuccess();
            // The touch flag is passed on only after a successful show.
            this.listener.isTouch(this.adConfig.isTouch);
        }
    }

    public void onAdClick(Map<String, String> extras) {
        LogUtil.log(" ========= onAdClick " + adConfig);
        ServiceProviders.getReportServiceProvider().reportClick(new AdClickMap(this, extras));
        if (this.listener != null) {
            this.listener.onClick();
        }
    }

    public void onDislike(String message, Map<String, String> extras) {
        LogUtil.log(" ========= onDislike " + message + " " + adConfig);
        ServiceProviders.getReportServiceProvider().reportClick(new AdDislikeMap(this, extras));
        if (this.listener != null) {
            this.listener.onDislike();
        }
    }

    public void onAdError(boolean renderFailed, String message, Map<String, String> extras) {
        // Unforced, so this goes through the shared reported guard.
        reportError(renderFailed, message, extras, false);
    }

    public void reportError(boolean renderFailed, String message, Map<String, String> extras, boolean forceReport) {
        // When forceReport is true, the && short-circuits, so the flag is neither checked nor set.
        // A later onAdShow can then still report.
        if (!forceReport && !reported.compareAndSet(false, true)) {
            return;
        }
        LogUtil.log(" ========= onAdError " + renderFailed + " " + message + " " + adConfig);
        ServiceProviders.getReportServiceProvider().reportClick(new AdErrorMap(this, message, renderFailed, extras));
        if (this.listener != null) {
            this.listener.onError();
        }
    }


}
