package ad.fullscreen;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.ralrobex.beltevio_api.bean.common_ad.AdGroupBean;

import app.ad.preload.AdPreloader2;
import app.core2.common.AppListUtil;
import ad.report.BaseAd;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * @Description 全屏视频
 */
public class FullScreenAd extends BaseAd {
    /**
     * Loaded ad. Until it is set, showAd2 only records a pending request.
     */
    public TTFullScreenVideoAd fullScreenAd;
    public boolean pendingShow;
    public Activity activity;
    /**
     * Starts true, so only the first showAd2 call that finds a loaded ad displays it. Later calls
     * do nothing.
     */
    public final AtomicBoolean showGuard = new AtomicBoolean(true);

    public FullScreenAd(AdGroupBean.AdConfig config) {
        super(config, "full");
    }

    @Override
    public void loadAd(Activity activity) {
        // With no activity, the preloader's context is used. Otherwise the Application context is
        // used, so the activity itself is never handed to the ad SDK.
        Context context = activity == null ? AdPreloader2.getInstance().context : activity.getApplication();
        AdSlot adSlot = new AdSlot.Builder().setCodeId(config.codeId).setSupportDeepLink(true)
                .setImageAcceptedSize(AppListUtil.getScreenWidth(context), AppListUtil.getScreenHeight(context)).setOrientation(1).build();
        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(context);
        reportAdRequest(null);
        adNative.loadFullScreenVideoAd(adSlot, new ToutiaoFullVideoLoadListener(this));
    }

    @Override
    public void showAd2(Activity activity) {
        // Stored before the lock, even when the ad is not loaded yet.
        this.activity = activity;
        synchronized (this) {
            if (fullScreenAd != null) {
                if (showGuard.compareAndSet(true, false)) {
                    fullScreenAd.showFullScreenVideoAd(activity);
                }
            } else {
                // Nothing is displayed here. Only the flag records that a show was asked for
                // before the load finished.
                pendingShow = true;
            }
        }
    }

}
