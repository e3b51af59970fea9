/*
 * Adapts SplashADListener callbacks to the owner's onAd methods, passing null extras in each case.
 */
package app.ad.splash;

import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

public class GdtSplashListener implements SplashADListener {

    public final GdtSplashAd owner;

    public GdtSplashListener(GdtSplashAd owner) {
        this.owner = owner;
    }

    @Override
    public void onADDismissed() {
        owner.onAdDismissed(null);
    }

    @Override
    public void onNoAD(AdError adError) {
        // On load failure the code and message are joined by a space to form the error text,
        // reported with isShow false.
        owner.onAdError(false, adError.getErrorCode() + " " + adError.getErrorMsg(), null);
    }

    @Override
    public void onADPresent() {
    }

    @Override
    public void onADClicked() {
        owner.onAdClick(null);
    }

    @Override
    public void onADTick(long tick) {
        owner.onAdTick(tick);
    }

    /**
     * Exposure, not onADPresent, is what counts as the show event.
     */
    @Override
    public void onADExposure() {
        owner.onAdShow(null);
    }

    @Override
    public void onADLoaded(long expireTimestamp) {
        owner.onAdLoaded(null);
    }
}
