/*
 * Takes interaction and render callbacks for the loaded express ad and passes them to the owning
 * ExpressAd through its static report helpers. A successful render is what puts the ad on screen,
 * using the expressAd and activity that ExpressAd.showAd2 left behind.
 */
package ad.gromore.adapter;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import app.core2.util.LogUtil;

public class ExpressInteractionListener implements TTNativeExpressAd.AdInteractionListener {

    public final ExpressLoadListener owner;

    public ExpressInteractionListener(ExpressLoadListener owner) {
        this.owner = owner;
    }

    @Override
    public void onAdClicked(View view, int type) {
        LogUtil.log(" tt insert ------ onAdClicked ");
        // A click is reported through reportClick, which calls reportAdClick.
        ExpressAd.reportClick(owner.ad, null);
    }

    @Override
    public void onAdDismiss() {
        LogUtil.log(" tt insert ------ onAdDismiss ");
        ExpressAd.reportClosed(owner.ad, true, null);
    }

    @Override
    public void onAdShow(View view, int type) {
        LogUtil.log(" tt insert ------ onAdShow ");
        // reportShow calls reportAdShow, so the show is counted here.
        ExpressAd.reportShow(owner.ad, null);
    }

    @Override
    public void onRenderFail(View view, String msg, int code) {
        LogUtil.log(" tt insert ------ onRenderFail " + msg + code);
        // The message is msg with the code appended with no separator; for example, "fail" with
        // code 5 gives "fail5".
        ExpressAd.reportRenderFailed(owner.ad, false, msg + code, null);
    }

    @Override
    public void onRenderSuccess(View view, float width, float height) {
        LogUtil.log(" tt insert ------ onRenderSuccess " + width + "  " + height);
        // Rendering starts only in showAd2 after it has stored the activity, so this shows the ad
        // in the page passed to that call.
        ExpressAd.getExpressAd(owner.ad).showInteractionExpressAd(ExpressAd.getActivity(owner.ad));
    }
}
