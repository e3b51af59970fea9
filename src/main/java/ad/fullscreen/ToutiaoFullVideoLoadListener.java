/*
 * Handles the result of a full-screen video load for a FullScreenAd. On success it stores the ad,
 * attaches the interaction and download listeners, and replays a show that was requested before
 * the load finished. Failures go to FullScreenAd's error notification.
 */
package ad.fullscreen;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

import ad.report2.AdDownloadListener;
import app.core2.util.LogUtil;

public class ToutiaoFullVideoLoadListener implements TTAdNative.FullScreenVideoAdListener {

    public final FullScreenAd manager;

    public ToutiaoFullVideoLoadListener(FullScreenAd manager) {
        this.manager = manager;
    }

    @Override
    public void onError(int code, String message) {
        // Message and code are joined with no separator; for example, "timeout" and 40000 give
        // "timeout40000". False marks this as a load error, not a show error.
        FullScreenAd.notifyError(manager,false,message + code,null);
    }

    @Override
    public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
        LogUtil.log(" ------------ 头条 onFullVideoAdLoad");
        // The ad is stored on the manager before listeners are attached and before any deferred
        // show uses it.
        FullScreenAd.setAd(this.manager, ad);
        ad.setShowDownLoadBar(true);
        ad.setFullScreenVideoAdInteractionListener(new ToutiaoFullVideoInteractionListener(this));

        // Download events are tagged with the slot, platform, ad type, codeId and request id, all
        // read from the manager.
        ad.setDownloadListener(new AdDownloadListener(FullScreenAd.getAdConfig(this.manager).adSlot,
                FullScreenAd.getSlotConfig(this.manager).platform,
                FullScreenAd.getAdType(this.manager),
                FullScreenAd.getConfig(this.manager).codeId,
                manager.getRequestId()));

        // A show requested before the load finished is replayed now, on the activity that
        // FullScreenAd holds.
        if (FullScreenAd.isPendingShow(manager)) {
            manager.showAd(FullScreenAd.getActivity(manager));
        }
    }

    /**
     * Both cached callbacks are empty: the deferred show runs as soon as onFullScreenVideoAdLoad
     * delivers the ad.
     */
    @Override
    public void onFullScreenVideoCached() {

    }

    @Override
    public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {

    }
}
