/*
 * Every non-empty position id succeeds with no network request: loadAD fires the receive, render
 * and cache callbacks together on the next main-loop turn, whereas the GDT SDK fetches an ad from
 * its servers.
 */
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.msdk.api.v2.ad.PlaceholderAdActivity;
import com.qq.e.comm.util.AdError;

/**
 * Stand-in for the GDT (Tencent) ad SDK (com.qq.e), only what this project uses: an interstitial. A load for an empty position id fails (onNoAD); show() opens the
 * placeholder ad screen, whose close calls onADClosed.
 */
public class UnifiedInterstitialAD {
    private final Activity activity;
    private final String posId;
    private final UnifiedInterstitialADListener listener;
    private boolean loaded;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.activity = activity;
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (posId == null || posId.isEmpty()) {
                listener.onNoAD(new AdError(5004, "no ad"));
                return;
            }
            loaded = true;
            listener.onADReceive();
            listener.onRenderSuccess();
            listener.onVideoCached();
        });
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        PlaceholderAdActivity.open(activity, false, new PlaceholderAdActivity.Session() {
            @Override
            public void onShow() {
                listener.onADOpened();
                listener.onADExposure();
            }

            @Override
            public void onClick() {
                listener.onADClicked();
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onClose(boolean completed) {
                listener.onADClosed();
            }
        });
    }

    public void destroy() {
        loaded = false;
    }
}
