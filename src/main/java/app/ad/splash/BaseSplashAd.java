/*
 * Shared state and event reporting for a splash ad; each subclass starts its SDK request in
 * showAd, and that SDK's callbacks feed into the onAd methods here. Each onAd method logs the
 * event and sends a report map built from config plus any extras to the report service. It then
 * forwards the event to the listener if one has been set. The shown flag lets only the first of
 * onAdShow or onAdError through, and dismissed does the same for onAdDismissed, while load,
 * request, click and tick events have no guard.
 */
package app.ad.splash;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.ralrobex.beltevio_api.bean.common_ad.AdGroupBean;

import app.ad.callback.AdEventListener;
import app.router.ServiceProviders;
import app.core2.util.LogUtil;

import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class BaseSplashAd {

    /**
     * Optional; every callback checks it for null, so events that fire before setListener are
     * still reported but are not forwarded.
     */
    public AdEventListener listener;
    public AdGroupBean.AdConfig config;
    /**
     * Set by whichever of onAdShow or onAdError runs first; compareAndSet makes the check and the
     * set one atomic step if callbacks arrive on different threads.
     */
    public AtomicBoolean shown = new AtomicBoolean(false);
    /**
     * Set by the first onAdDismissed, so skip, time-over, skip-view and timer paths that each
     * dismiss are reported once.
     */
    public AtomicBoolean dismissed = new AtomicBoolean(false);

    public BaseSplashAd(AdGroupBean.AdConfig config) {
        this.config = config;
    }

    /**
     * Subclasses start loading here and report through the onAd methods; config must be non-null
     * because every report map reads its fields.
     */
    public abstract void showAd(Activity activity, ViewGroup container, View skipView);

    public void setListener(AdEventListener listener) {
        this.listener = listener;
    }

    public void onAdDismissed(Map<String, String> extras) {
        if (!dismissed.compareAndSet(false, true)) {
            return;
        }
        LogUtil.log(" ========= onAdDismissed " + config);
        // reportClick is called for every event kind here, not only clicks; the map type decides
        // the fields that describe the event.
        ServiceProviders.getReportServiceProvider().reportClick(new DismissReportMap(BaseSplashAd.this, extras));
        if (listener != null) {
            listener.onDismiss();
        }
    }

    public void onAdLoaded(Map<String, String> extras) {
        LogUtil.log(" ========= onAdLoaded " + config);
        ServiceProviders.getReportServiceProvider().reportClick(new LoadedReportMap(BaseSplashAd.this, extras));
        if (listener != null) {
            listener.onLoaded();
        }
    }

    public void onAdShow(Map<String, String> extras) {
        if (!shown.compareAndSet(false, true)) {
            return;
        }
        LogUtil.log(" ========= onAdShow " + config);
        ServiceProviders.getReportServiceProvider().reportClick(new ShowReportMap(BaseSplashAd.this, extras));
        if (listener != null) {
            listener.onSuccess();
        }
    }

    /**
     * cached reaches only the listener; the request report map does not record it.
     */
    public void onAdRequest(boolean cached, Map<String, String> extras) {
        LogUtil.log(" ========= onAdRequest " + config);
        ServiceProviders.getReportServiceProvider().reportClick(new RequestReportMap(BaseSplashAd.this, extras));
        if (listener != null) {
            listener.onRequest(cached);
        }
    }

    public void onAdClick(Map<String, String> extras) {
        LogUtil.log(" ========= onAdClick " + config);
        ServiceProviders.getReportServiceProvider().reportClick(new ClickReportMap(BaseSplashAd.this, extras));
        if (listener != null) {
            listener.onClick();
        }
    }

    /**
     * isShow picks the error action code in ErrorReportMap; if shown is already set, the error is
     * dropped, so an error after a show or a second error sends nothing.
     */
    public void onAdError(boolean isShow, String msg, Map<String, String> extras) {
        if (!shown.compareAndSet(false, true)) {
            return;
        }
        LogUtil.log(" ========= onAdError " + config + " " + isShow + " " + msg);
        ServiceProviders.getReportServiceProvider().reportClick(new ErrorReportMap(BaseSplashAd.this, msg, isShow, extras));
        if (listener != null) {
            listener.onError();
        }
    }

    /**
     * Only forwarded, never reported; millis is the remaining time passed by the SDK or by the
     * local timer.
     */
    public void onAdTick(long millis) {
        if (listener != null) {
            listener.onTick(millis);
        }
    }
}
