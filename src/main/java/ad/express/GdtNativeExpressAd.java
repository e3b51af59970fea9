/*
 * Requests one GDT native express ad at full width with automatic height. Results go to an
 * ExpressAdListener bound to this controller and the container. For AppCompat activities, the
 * remembered express view is destroyed when the activity is destroyed.
 */
package ad.express;

import android.app.Activity;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;
import android.support.v7.app.AppCompatActivity;
import android.view.ViewGroup;

import com.ralrobex.beltevio_api.bean.common_ad.AdGroupBean;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;

import app.core2.util.LogUtil;

import java.lang.ref.WeakReference;

/**
 * @description 广点通 原生广告 模板广告
 */

public class GdtNativeExpressAd extends BaseAdController {
    /**
     * Held weakly so the ad view is not kept alive; after destroy it is cleared and set to null,
     * so later cleanup skips it.
     */
    public WeakReference<NativeExpressADView> expressViewRef;

    public GdtNativeExpressAd(AdGroupBean.AdConfig adConfig) {
        super(adConfig);
    }

    @Override
    public void loadAd(Activity activity, final ViewGroup container) {
        ADSize size = new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT);

        NativeExpressAD nativeExpressAD = new NativeExpressAD(activity, size, adConfig.codeId, new ExpressAdListener(this, container));
        // The request is reported before loadAD(1), which asks for a single ad.
        onAdRequest(null);
        nativeExpressAD.loadAD(1);

        // Other Activity types get no lifecycle cleanup.
        if (activity instanceof AppCompatActivity) {
            LogUtil.log(" 广告Activity 注册生命周期监听 ");

            ((AppCompatActivity) activity).getLifecycle().addObserver(new LifecycleObserver() {
                @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                public void onDestroy() {
                    LogUtil.log(" 广告Activity 销毁了 ===== ");

                    // Checks both the reference and its referent, because the view may already
                    // have been collected.
                    if (expressViewRef != null && expressViewRef.get() != null) {
                        expressViewRef.get().destroy();
                        expressViewRef.clear();
                        expressViewRef = null;
                    }

                    ((AppCompatActivity) activity).getLifecycle().removeObserver(this);
                }


            });
        }
    }
}
