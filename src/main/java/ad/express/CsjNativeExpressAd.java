/*
 * Static accessors that let code outside ExpressBannerAd read and replace that banner's expressAd
 * field and fire its click, show, error and dislike handlers. Each call passes its arguments to
 * the banner unchanged and adds no checks or state of its own. Listener code that holds only the
 * banner reaches the banner's own handlers through these.
 */
package ad.express;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.Map;

/**
 * Static bridges of the CSJ (Pangle) express banner: its loaded ad and the base-controller events
 * the Pangle listeners report through.
 */
public class CsjNativeExpressAd {

    public static TTNativeExpressAd getExpressAd(ExpressBannerAd ad) {
        return ad.expressAd;
    }

    public static void setExpressAd(ExpressBannerAd ad, TTNativeExpressAd expressAd) {
        ad.expressAd = expressAd;
    }

    public static void superOnClick(ExpressBannerAd ad, Map<String, String> extras) {
        ad.onAdClick(extras);
    }

    public static void superOnShow(ExpressBannerAd ad, Map<String, String> extras) {
        ad.onAdShow(extras);
    }

    /**
     * renderFailed, message and extras reach onAdError exactly as given, so the banner alone
     * decides how a render failure differs from a load failure.
     */
    public static void superOnError(ExpressBannerAd ad, boolean renderFailed, String message, Map<String, String> extras) {
        ad.onAdError(renderFailed, message, extras);
    }

    public static void superOnDislike(ExpressBannerAd ad, String message, Map<String, String> extras) {
        ad.onDislike(message, extras);
    }
}
