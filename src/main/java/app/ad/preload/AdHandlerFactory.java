/*
 * Builds the handler object for one AdGroupBean.AdConfig by switching first on its platform string
 * and then on its adType. There is one factory method per placement family: attached banner or
 * flow ads, splash ads and popup ads. Each method either returns a new handler built from the
 * config, or logs the unmatched platform and type and returns null, so callers must check for
 * null. A null platform throws NullPointerException in every method, because each one switches on
 * it directly.
 */
package app.ad.preload;

import com.ralrobex.beltevio_api.bean.common_ad.AdGroupBean;

import ad.express.BaseAdController;
import ad.express.ExpressBannerAd;
import ad.express.GroMoreNativeAdLoader;
import ad.report.BaseAd;
import ad.gromore.adapter.GroMoreInterstitialAd;
import ad.gromore.adapter.InterstitialFullAd;
import ad.fullscreen.FullVideoManager;
import ad.fullscreen.RewardManager;
import app.ad.splash.BaseSplashAd;
import app.ad.splash.GroMoreSplashAd;
import app.ad.splash.PangleSplashAd;
import app.core2.util.LogUtil;

public class AdHandlerFactory {

    /**
     * Maps platform and adType to an attached-ad controller, or returns null if the pair is
     * unsupported. platform must be non-null, because a switch on a null String throws
     * NullPointerException. useDelay only reaches the gromore native loader.
     */
    public static BaseAdController createAttachedHandler(boolean useDelay, AdGroupBean.AdConfig adConfig) {
        // 根据广告配置创建相应的附着广告处理器
        String platform = adConfig.platform;
        switch (platform) {
            // For "tt" only adType "flow" is supported, and it gets a banner-style express
            // handler.
            case "tt":
                switch (adConfig.adType) {
                    case "flow":
                        return new ExpressBannerAd(adConfig);
                    default:
                        LogUtil.log("没有找到对应的附着广告平台" + adConfig.platform + " " + adConfig.adType);
                        return null;
                }
            case "gromore":
                switch (adConfig.adType) {
                    // Seven gromore flow variants share one native loader class; the loader gets
                    // the whole config, so it still carries the specific adType.
                    case "flow_newcomer":
                    case "flow_detain":
                    case "flow_dialog":
                    case "flow_lock_screen":
                    case "flow_mine":
                    case "flow_turntable":
                    case "flow":
                        return new GroMoreNativeAdLoader(useDelay, adConfig);
                    default:
                        LogUtil.log("没有找到对应的附着广告平台" + adConfig.platform + " " + adConfig.adType);
                        return null;
                }
            default:
                LogUtil.log("没有找到对应的附着广告平台" + adConfig.platform + " " + adConfig.adType);
                return null;
        }
    }

    /**
     * A "tt" config whose adType is not "splash" falls through into the "gromore" case, fails the
     * same "splash" test there and reaches the default branch. So both platforms yield a handler
     * only for adType "splash", and any other platform or type logs and returns null.
     */
    public static BaseSplashAd createSplashHandler(AdGroupBean.AdConfig adConfig) {
        String platform = adConfig.platform;
        switch (platform) {
            case "tt":
                if ("splash".equals(adConfig.adType)) {
                    return new PangleSplashAd(adConfig);
                }
            case "gromore":
                if ("splash".equals(adConfig.adType)) {
                    return new GroMoreSplashAd(adConfig);
                }
            default:
                LogUtil.log("没有找到对应的开屏广告平台" + adConfig.platform + " " + adConfig.adType);
                return null;
        }
    }

    /**
     * Only the "gromore" platform is handled. The adTypes "full", "video", "pic" and "pic_full"
     * each map to their own handler class; every other adType, including the three labels grouped
     * with default, logs and returns null.
     */
    public static BaseAd createPopupHandler(AdGroupBean.AdConfig adConfig) {
        String platform = adConfig.platform;
        switch (platform) {
            case "gromore":
                switch (adConfig.adType) {
                    case "full":
                        return new FullVideoManager(adConfig);//全屏视频
                    case "video":
                        return new RewardManager(adConfig);//激励视频
                    case "pic":
                        return new GroMoreInterstitialAd(adConfig);//插屏广告
                    case "pic_full":
                        return new InterstitialFullAd(adConfig);//插屏全屏
                    case "pic_full_screen":
                    case "pic_half_screen":
                    case "pic_red_envelope":
                    default:
                        LogUtil.log("没有找到对应的弹出广告平台" + adConfig.platform + " " + adConfig.adType);
                        return null;
                }
            default:
                LogUtil.log("没有找到对应的弹出广告平台" + adConfig.platform + " " + adConfig.adType);
                return null;
        }
    }

}
