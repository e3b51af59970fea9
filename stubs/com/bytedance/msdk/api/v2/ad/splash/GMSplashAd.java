package com.bytedance.msdk.api.v2.ad.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.base.TTLoadBase;
import com.bytedance.msdk.api.v2.ad.PlaceholderAdView;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;

/**
 * Stand-in for the GroMore mediation SDK (com.bytedance.msdk), only what this project uses: a splash ad. showAd puts the placeholder ad view into the container; onAdShow comes once it
 * is on screen, a tap is a click, and after SHOW_MILLIS the ad is over (onAdDismiss).
 */
public class GMSplashAd extends TTLoadBase {
    public static final long SHOW_MILLIS = 5000L;

    private final Activity activity;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private GMSplashAdListener listener;

    public GMSplashAd(Activity activity, String codeId) {
        super(codeId);
        this.activity = activity;
    }

    /** requestInfo: the fallback network request, unused by the stand-in. */
    public void loadAd(GMAdSlotSplash slot, Object requestInfo, GMSplashAdLoadCallback callback) {
        // The slot's timeout is ignored and onAdLoadTimeout is never called in this stub, unlike
        // GroMore, which reports it when a load outlasts the timeout.
        post(() -> {
            if (!markLoaded()) {
                callback.onSplashAdLoadFail(new AdError(40006, "code id is empty"));
                return;
            }
            callback.onSplashAdLoadSuccess();
        });
    }

    public void setAdSplashListener(GMSplashAdListener listener) {
        this.listener = listener;
    }

    public void showAd(ViewGroup container) {
        final GMSplashAdListener l = listener;
        if (!isReady() || container == null) {
            if (l != null) {
                post(() -> l.onAdShowFail(new AdError(40021, "ad not ready")));
            }
            return;
        }
        shown = true;
        PlaceholderAdView view = new PlaceholderAdView(container.getContext(), "Splash ad (placeholder)");
        container.removeAllViews();
        container.addView(view, new ViewGroup.LayoutParams(-1, -1));
        if (l == null) {
            return;
        }
        // This stub has no skip button and never calls onAdSkip, unlike the GroMore splash, which
        // reports a tap on skip there.
        view.setOnClickListener(v -> l.onAdClicked());
        view.whenShown(() -> {
            l.onAdShow();
            handler.postDelayed(l::onAdDismiss, SHOW_MILLIS);
        });
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        listener = null;
    }
}
