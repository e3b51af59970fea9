/*
 * Handles the CSJ dislike dialog for an express ad: choosing a reason clears the container,
 * destroys the stored ad and reports the dislike. Showing and cancelling do nothing.
 */
package ad.express;

import com.bytedance.sdk.openadsdk.TTAdDislike;

import app.core2.util.LogUtil;

public class ExpressDislikeListener implements TTAdDislike.DislikeInteractionCallback {
    public final ExpressLoadListener loadListener;

    public ExpressDislikeListener(ExpressLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    @Override
    public void onShow() {

    }

    @Override
    public void onSelected(int position, String value, boolean b) {
        loadListener.task.container.removeAllViews();

        // Destroys the ad only if one is still stored, then nulls it so the detach listener won't
        // destroy it twice.
        if (CsjNativeExpressAd.getExpressAd(loadListener.task.controller) != null) {
            CsjNativeExpressAd.getExpressAd(loadListener.task.controller).destroy();
            CsjNativeExpressAd.setExpressAd(loadListener.task.controller, null);
        }
        LogUtil.log(" ====== 点击了不喜欢 === " + position + "  " + value + "  " + b);

        CsjNativeExpressAd.superOnDislike(loadListener.task.controller, value, null);
    }

    @Override
    public void onCancel() {

    }
}
