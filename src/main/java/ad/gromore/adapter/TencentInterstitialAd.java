/*
 * Loads and shows a com.qq.e unified interstitial and reports each step through BaseAd. loadAd
 * builds the ad with the shared TencentAdListener and reports a request. The listener's receive
 * event sets ready and calls showAd2 if a show was asked for earlier. showAd2 shows at most once,
 * and only when the ad is ready. The static helpers let the listener read and change this object's
 * state and reach BaseAd's reporting methods.
 */
package ad.gromore.adapter;

import android.app.Activity;

import ad.report.BaseAd;
import app.core2.util.LogUtil;
import com.ralrobex.beltevio_api.bean.common_ad.AdGroupBean;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;

import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class TencentInterstitialAd extends BaseAd {

    /**
     * Created once in the constructor and passed to each UnifiedInterstitialAD that loadAd
     * creates.
     */
    public final UnifiedInterstitialADListener adListener;
    /**
     * Starts true; the first ready showAd2 flips it, and it is never reset, so show runs once per
     * object even after a reload.
     */
    public final AtomicBoolean showOnce = new AtomicBoolean(true);
    /**
     * Set by loadAd and cleared to null by the listener after a close.
     */
    public UnifiedInterstitialAD interstitialAd;
    /**
     * Set when showAd2 runs before the ad is ready; the listener checks it on receive.
     */
    public boolean showPending;
    public boolean ready;

    public TencentInterstitialAd(AdGroupBean.AdConfig config) {
        super(config, "pic");
        adListener = new TencentAdListener(this);
    }

    @Override
    public void loadAd(Activity activity) {
        // Each call replaces the previous ad object; the request is reported before loadAD starts.
        interstitialAd = new UnifiedInterstitialAD(activity, config.codeId, adListener);
        reportAdRequest(null);
        interstitialAd.loadAD();
    }

    @Override
    public void showAd2(Activity activity) {
        synchronized (this) {
            // Shows only when an ad exists and its receive event has set ready; otherwise the
            // request waits in showPending for onADReceive.
            if (interstitialAd != null && ready) {
                if (showOnce.compareAndSet(true, false)) {
                    LogUtil.log(" ==== tt开始请求插屏曝光" + config.codeId);
                    interstitialAd.show();
                }
            } else {
                LogUtil.log(" ==== tt开始请求插屏 曝光" + config.codeId);
                showPending = true;
            }
        }

    }

    public static void reportLoaded(TencentInterstitialAd owner, Object data, Map<String, String> extra) {
        owner.onAdLoaded(data, extra);
    }

    public static boolean isShowPending(TencentInterstitialAd owner) {
        return owner.showPending;
    }

    /**
     * Returns the value it stored, so the call can be used as an expression.
     */
    public static boolean setReady(TencentInterstitialAd owner, boolean readyLocalValue) {
        owner.ready = readyLocalValue;
        return readyLocalValue;
    }

    public static void reportClick(TencentInterstitialAd owner, Map<String, String> extra) {
        owner.reportAdClick(extra);
    }

    public static UnifiedInterstitialAD getAd(TencentInterstitialAd owner) {
        return owner.interstitialAd;
    }

    /**
     * Returns the ad it stored; null is passed after a close.
     */
    public static UnifiedInterstitialAD setAd(TencentInterstitialAd owner, UnifiedInterstitialAD ggAd) {
        owner.interstitialAd = ggAd;
        return ggAd;
    }

    /**
     * isShowError false marks a load failure and true a show failure.
     */
    public static void reportError(TencentInterstitialAd owner, boolean isShowError, String message, Map<String, String> extra) {
        owner.onAdError(isShowError, message, extra);
    }

    public static void reportShow(TencentInterstitialAd owner, Map<String, String> extra) {
        owner.reportAdShow(extra);
    }

    public static void reportClose(TencentInterstitialAd owner, boolean reward, Map<String, String> extra) {
        owner.onAdClose(reward, extra);
    }
}
