/*
 * Forwards a loaded full-screen video's interaction events to the static notify methods of
 * FullScreenAd. It passes the manager held by its load listener and null extras. Close always
 * passes true as its flag. Skip also records itself in a field.
 */
package ad.fullscreen;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

import app.core2.util.LogUtil;

public class ToutiaoFullVideoInteractionListener implements TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {

    public final ToutiaoFullVideoLoadListener loadListener;
    /**
     * Set to true on skip and never reset.
     */
    public boolean skipped;

    public ToutiaoFullVideoInteractionListener(ToutiaoFullVideoLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    @Override
    public void onAdShow() {
        FullScreenAd.notifyShow(loadListener.manager,null);
    }

    @Override
    public void onAdVideoBarClick() {
        FullScreenAd.notifyClick(loadListener.manager,null);
    }

    @Override
    public void onAdClose() {
        LogUtil.log(" ------- 头条 onAdClose ----- ");
        // The flag passed with the close is fixed at true, whether or not the video was skipped.
        FullScreenAd.notifyClose(loadListener.manager,true,null);
    }

    @Override
    public void onVideoComplete() {
        LogUtil.log(" ------- 头条 onVideoComplete ----- ");
        FullScreenAd.notifyVideoComplete(loadListener.manager,null);
    }

    @Override
    public void onSkippedVideo() {
        skipped = true;
        // The flag is set before notifying, so it already reads true while the skip is handled.
        FullScreenAd.notifySkipped(loadListener.manager);
        LogUtil.log(" ------- 头条 onSkippedVideo ----- ");
    }
}
