/*
 * Relays CSJ express ad events to the controller that owns the load task: clicks, impressions and
 * render failures go to the superOn* helpers, and a successful render puts the ad view on screen.
 */
package ad.express;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import app.core2.util.LogUtil;

public class ExpressInteractionListener implements TTNativeExpressAd.ExpressAdInteractionListener {
    public final ExpressLoadListener loadListener;

    public ExpressInteractionListener(ExpressLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    @Override
    public void onAdClicked(View view, int type) {
        CsjNativeExpressAd.superOnClick(loadListener.task.controller, null);
    }

    @Override
    public void onAdShow(View view, int type) {
        CsjNativeExpressAd.superOnShow(loadListener.task.controller, null);
    }

    @Override
    public void onRenderFail(View view, String msg, int code) {
        // Render failures pass true as the first flag, while load failures in ExpressLoadListener
        // pass false.
        CsjNativeExpressAd.superOnError(loadListener.task.controller, true, msg + " " + code, null);
    }

    @Override
    public void onRenderSuccess(View view, float width, float height) {
        LogUtil.log(" -------- 返回的宽高 " + width + "  " + height);
        // Clears any earlier content so the container holds only this ad view.
        loadListener.task.container.removeAllViews();
        loadListener.task.container.addView(view);
    }
}
