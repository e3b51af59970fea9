package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;

import com.bytedance.msdk.api.v2.ad.PlaceholderAdView;

/**
 * Stand-in for the Pangle SDK (com.bytedance.sdk.openadsdk), only what this project uses: a splash ad whose view is the placeholder ad view: onAdShow once it is on screen, a tap is
 * a click. With the SDK countdown off, the app ends the splash itself.
 */
public class TTSplashAd {

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }

    private final PlaceholderAdView view;
    private AdInteractionListener listener;

    TTSplashAd(Context context) {
        view = new PlaceholderAdView(context, "Splash ad (placeholder)");
        view.setOnClickListener(v -> {
            if (listener != null) listener.onAdClicked(view, 2);
        });
        // reported after the app's current code (which sets the listener) has run
        view.whenShown(() -> view.post(() -> {
            if (listener != null) listener.onAdShow(view, 2);
        }));
    }

    /**
     * Empty here, and this stub never calls onAdSkip or onAdTimeOver at all, unlike Pangle, whose
     * own countdown and skip button report them unless this is set.
     */
    public void setNotAllowSdkCountdown() {
    }

    public View getSplashView() {
        return view;
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
    }
}
