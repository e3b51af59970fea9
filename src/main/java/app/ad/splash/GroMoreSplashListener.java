/*
 * Routes show, show-failure, click, skip and dismiss callbacks of the displayed GMSplashAd to its
 * GroMoreSplashAd, adding gromore_ad_info extras to show, click and dismiss reports. On dismiss it
 * also destroys the ad and, when enabled, preloads the next splash.
 */
package app.ad.splash;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdListener;

import app.ad.preload.AdPreloader;
import app.core2.AppSwitches;

public class GroMoreSplashListener implements GMSplashAdListener {

    public final GroMoreSplashAd splashAd;

    public GroMoreSplashListener(GroMoreSplashAd owner) {
        this.splashAd = owner;
    }

    @Override
    public void onAdShow() {
        splashAd.onAdShow(new GroMoreShowParams(this));
        final boolean isTouchMistake = "1".equals(splashAd.config.isTouch);
    }

    @Override
    public void onAdShowFail(AdError adError) {
        // Show failures pass isShow true, so the error report gets its show-time action code.
        splashAd.onAdError(true, adError.code + " " + adError.message + " " + splashAd.getSplashAd().getAdLoadInfoList(), null);
    }

    @Override
    public void onAdClicked() {
        splashAd.onAdClick(new GroMoreClickParams(this));
    }

    @Override
    public void onAdDismiss() {
        splashAd.onAdDismissed(new GroMoreDismissParams(this));
        // The dismiss params are built before destroy; after this the owner's splashAd is null, so
        // the lifecycle observer skips its own destroy.
        splashAd.getSplashAd().destroy();
        splashAd.setSplashAd(null);
        // Preloading needs the global switch, a non-null config and that config's autoPreload
        // flag; it reuses the stored activity, the measured size and codeId.
        if (AppSwitches.isAutoLoadAdEnabled() && splashAd.config != null && splashAd.config.autoPreload) {
            AdPreloader.preloadSplash(splashAd.getActivity(), false, splashAd.getScreenWidth(), splashAd.getScreenHeight(), splashAd.config.codeId, "3");
        }
    }

    @Override
    public void onAdSkip() {
        // Skip is handled the same way as a dismiss.
        onAdDismiss();
    }
}
