/*
 * Handles the load result for ExpressAd. It stores the first returned ad, reports the load, and
 * attaches interaction and download listeners. It then replays a show that was asked for before
 * the ad arrived.
 */
package ad.gromore.adapter;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import ad.report2.AdDownloadListener;

import java.util.List;

public class ExpressLoadListener implements TTAdNative.NativeExpressAdListener {

    public final ExpressAd ad;

    public ExpressLoadListener(ExpressAd ad) {
        this.ad = ad;
    }

    /**
     * The error text is msg followed by the code, with no separator.
     */
    @Override
    public void onError(int code, String msg) {
        // 加载失败
        ExpressAd.reportError(ad, false, msg + code, null);
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        // 广告加载失败
        if (ads == null || ads.isEmpty()) {
            // 加载失败回调
            ExpressAd.reportLoadFailed(ad, false, "加载失败", null);
            return;
        }
        // Only the first element is used, since loadAd asks for one ad.
        ExpressAd.setExpressAd(ad, ads.get(0));
        ExpressAd.reportLoaded(ad, ExpressAd.getExpressAd(ad), null);
        // 设置回调
        ExpressAd.getExpressAd(ad).setExpressInteractionListener(new ExpressInteractionListener(this));

        ExpressAd.getExpressAd(ad).setDownloadListener(new AdDownloadListener(ExpressAd.getSlotConfig(ad).adSlot,
                ExpressAd.getPlatformConfig(ad).platform, ExpressAd.getAdType(ad), ExpressAd.getAdConfig(ad).codeId, ad.getVideoId()));

        // Both listeners are attached before this replay, so the render callbacks from showAd2
        // reach ExpressInteractionListener.
        if (ExpressAd.isRenderRequested(ad)) {
            ad.showAd2(ExpressAd.getActivity(ad));
        }
    }

}
