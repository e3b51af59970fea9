/*
 * Forwards the com.qq.e unified interstitial events to its TencentInterstitialAd through that
 * class's static helpers. Receiving an ad reports a load, marks it ready and runs any show
 * requested earlier. Opened, clicked and closed become show, click and close reports, and no-ad
 * becomes a load error. Render, cache, exposure and left-application events only log or do
 * nothing.
 */
package ad.gromore.adapter;

import app.core2.util.LogUtil;

import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

public class TencentAdListener implements UnifiedInterstitialADListener {
    public final TencentInterstitialAd owner;


    public TencentAdListener(TencentInterstitialAd owner) {
        this.owner = owner;
    }

    @Override
    public void onADReceive() {
        // ready must be set before showAd2 below, because showAd2 shows only when the ad exists
        // and ready is true.
        TencentInterstitialAd.reportLoaded(owner, null, null);
        TencentInterstitialAd.setReady(owner, true);
        if (TencentInterstitialAd.getAd(owner) != null && TencentInterstitialAd.isShowPending(owner)) {
            // showAd2 in TencentInterstitialAd does not use its activity argument, so null is
            // passed.
            owner.showAd2(null);
        }
    }

    @Override
    public void onRenderSuccess() {

    }

    @Override
    public void onVideoCached() {

    }

    @Override
    public void onNoAD(AdError adError) {
        LogUtil.log(" --------- onNoAD  " + adError.getErrorMsg() + "  " + adError.getErrorCode());
        // The message is the error text followed directly by the code, with no separator, e.g. "no
        // ad" and 5001 give "no ad5001".
        TencentInterstitialAd.reportError(owner, false, adError.getErrorMsg() + adError.getErrorCode(), null);
    }

    @Override
    public void onADOpened() {
        LogUtil.log(" --------- onADOpened");
        TencentInterstitialAd.reportShow(owner, null);
    }

    @Override
    public void onADExposure() {
        LogUtil.log(" --------- onADExposure");
    }

    @Override
    public void onADClicked() {
        LogUtil.log(" --------- onADClicked");
        TencentInterstitialAd.reportClick(owner, null);
    }

    @Override
    public void onADLeftApplication() {
        LogUtil.log(" --------- onADLeftApplication");
    }

    @Override
    public void onADClosed() {
        LogUtil.log(" --------- onADClosed");
        // The ad is destroyed and cleared before the close report, so a later showAd2 finds no ad
        // and only sets showPending.
        if (TencentInterstitialAd.getAd(owner) != null) {
            TencentInterstitialAd.getAd(owner).destroy();
            TencentInterstitialAd.setAd(owner, null);
        }
        // Closes are reported as rewarded; BaseAd's closeGuard keeps a repeated close from
        // reporting twice.
        TencentInterstitialAd.reportClose(owner, true, null);
    }

    @Override
    public void onRenderFail() {

    }
}
