/*
 * Frees the CSJ express ad stored for a load task's controller when the watched view leaves the
 * window; attaching only logs.
 */
package ad.express;

import android.view.View;

import app.core2.util.LogUtil;

public class ExpressAttachStateListener implements View.OnAttachStateChangeListener {
    public final ExpressAdLoadTask task;

    public ExpressAttachStateListener(ExpressAdLoadTask task) {
        this.task = task;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        LogUtil.log(" ==== 广告view attached to window ");
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        LogUtil.log(" ==== 广告view detached from window ");

        // The stored ad is destroyed and then set to null, so a second detach finds nothing and
        // skips this block.
        if (CsjNativeExpressAd.getExpressAd(task.controller) != null) {
            CsjNativeExpressAd.getExpressAd(task.controller).destroy();
            CsjNativeExpressAd.setExpressAd(task.controller, null);
        }
    }
}
