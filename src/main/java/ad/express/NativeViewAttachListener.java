/*
 * Cleans up a GroMore task when its container leaves the window: the ad is destroyed and nulled
 * and feedAdView is disposed. Attaching only logs.
 */
package ad.express;

import android.view.View;

import app.core2.util.LogUtil;

public class NativeViewAttachListener implements View.OnAttachStateChangeListener {
    public final GroMoreNativeAdTask task;

    public NativeViewAttachListener(GroMoreNativeAdTask task) {
        this.task = task;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        LogUtil.log(" ==== 广告view attached to window ");
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        LogUtil.log(" ==== 广告view detached from window ");

        if (task.gmNativeAd != null) {
            task.gmNativeAd.destroy();
            task.gmNativeAd = null;
        }

        // feedAdView is disposed but not set to null, so a later detach disposes it again.
        if (task.feedAdView != null) {
            task.feedAdView.dispose();
        }
    }
}
