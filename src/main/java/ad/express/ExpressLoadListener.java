/*
 * Receives the CSJ express ad load result for a task. Errors and empty results go to the
 * controller's onAdError; otherwise the first ad is stored, given interaction, download and
 * dislike listeners, and then rendered.
 */
package ad.express;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import ad.report2.AdDownloadListener;

import java.util.List;

public class ExpressLoadListener implements TTAdNative.NativeExpressAdListener {

    public final ExpressAdLoadTask task;

    public ExpressLoadListener(ExpressAdLoadTask task) {
        this.task = task;
    }

    @Override
    public void onError(int code, String message) {
        task.controller.onAdError(false, message + " " + code, null);
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        // A null or empty list counts as a load failure, not a success.
        if (ads == null || ads.isEmpty()) {
            task.controller.onAdError(false, "加载失败", null);
            return;
        }

        // Loaded is reported before rendering; impressions and render errors arrive later through
        // ExpressInteractionListener.
        task.controller.onAdLoaded(null);

        // Only the first ad is kept; any extra ads in the list are ignored.
        CsjNativeExpressAd.setExpressAd(task.controller, ads.get(0));

        CsjNativeExpressAd.getExpressAd(task.controller).setExpressInteractionListener(new ExpressInteractionListener(this));
        CsjNativeExpressAd.getExpressAd(task.controller).setDownloadListener(new AdDownloadListener(task.controller.adConfig.adSlot, task.controller.adConfig.platform, "flow", task.controller.adConfig.codeId, ""));

        CsjNativeExpressAd.getExpressAd(task.controller).setDislikeCallback(task.activity, new ExpressDislikeListener(this));

        CsjNativeExpressAd.getExpressAd(task.controller).render();
    }
}
