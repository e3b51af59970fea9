/*
 * Handles the GroMore dislike dialog: choosing a reason reports the dislike, empties the container
 * and frees the ad. The other callbacks do nothing.
 */
package ad.express;

import com.bytedance.msdk.api.v2.GMDislikeCallback;

import app.core2.util.LogUtil;

public class NativeDislikeListener implements GMDislikeCallback {
    public final GroMoreNativeAdTask task;

    public NativeDislikeListener(GroMoreNativeAdTask task) {
        this.task = task;
    }

    @Override
    public void onShow() {

    }

    @Override
    public void onSelected(int code, String value) {

        LogUtil.log(" ==== GroMore 信息流 onAdCloseButtonClick ");

        // Reported first because CloseAdInfoMap reads gmNativeAd, which is destroyed and nulled
        // below.
        task.loader.onDislike("点击关闭：" + value, new CloseAdInfoMap(this));

        task.container.removeAllViews();

        if (task.gmNativeAd != null) {
            task.gmNativeAd.destroy();
            task.gmNativeAd = null;
        }
    }


    @Override
    public void onCancel() {

    }

    @Override
    public void onRefuse() {

    }
}
