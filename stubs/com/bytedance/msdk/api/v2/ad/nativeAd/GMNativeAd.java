package com.bytedance.msdk.api.v2.ad.nativeAd;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.GMDislikeCallback;
import com.bytedance.msdk.api.v2.ad.PlaceholderAdView;

/**
 * Stand-in for the GroMore mediation SDK (com.bytedance.msdk), only what this project uses: a loaded template native ad. render() builds the placeholder ad view and reports its size
 * as (-1, -2) (match parent, wrap content); onAdShow comes once the view is on screen, and a tap
 * on it is a click.
 */
public class GMNativeAd {
    private final Context context;
    private final GMAdEcpmInfo ecpm;
    private GMNativeExpressAdListener listener;
    private PlaceholderAdView view;
    private boolean destroyed;

    public GMNativeAd(Context context, GMAdEcpmInfo ecpm) {
        this.context = context;
        this.ecpm = ecpm;
    }

    public GMAdEcpmInfo getShowEcpm() {
        return ecpm;
    }

    /**
     * Empty here, so the callback is never called, while GroMore calls it when the user answers
     * the ad's dislike menu.
     */
    public void setDislikeCallback(Activity activity, GMDislikeCallback callback) {
    }

    public void setNativeAdListener(GMNativeExpressAdListener listener) {
        this.listener = listener;
    }

    public void render() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (destroyed || listener == null) {
                return;
            }
            final GMNativeExpressAdListener l = listener;
            view = new PlaceholderAdView(context, "Ad (placeholder)");
            view.setOnClickListener(v -> l.onAdClick());
            view.whenShown(() -> {
                if (!destroyed) l.onAdShow();
            });
            l.onRenderSuccess(-1, -2);
        });
    }

    public View getExpressView() {
        return view;
    }

    public void onPause() {
    }

    public void resume() {
    }

    public void destroy() {
        destroyed = true;
    }
}
