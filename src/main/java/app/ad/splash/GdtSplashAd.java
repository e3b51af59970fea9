/*
 * Splash subclass whose showAd builds a GdtSplashListener bound to this ad and reports a request
 * with cached set to false.
 */
package app.ad.splash;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.ralrobex.beltevio_api.bean.common_ad.AdGroupBean;

public class GdtSplashAd extends BaseSplashAd {

    public GdtSplashAd(AdGroupBean.AdConfig config) {
        super(config);
    }

    @Override
    public void showAd(Activity activity, ViewGroup container, View skipView) {
        GdtSplashListener listener = new GdtSplashListener(this);
        onAdRequest(false, null);
    }
}
