package com.bytedance.sdk.openadsdk;

import android.app.Activity;

import com.bytedance.msdk.api.v2.ad.PlaceholderAdActivity;

/**
 * Stand-in for the Pangle SDK (com.bytedance.sdk.openadsdk), only what this project uses: a full-screen video, shown as the placeholder ad screen; closing calls onAdClose.
 */
public class TTFullScreenVideoAd {

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }

    private FullScreenVideoAdInteractionListener listener;

    /**
     * This setter and setDownloadListener are empty here, so no download bar shows and no download
     * events come, unlike Pangle, which applies both.
     */
    public void setShowDownLoadBar(boolean show) {
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public void showFullScreenVideoAd(Activity activity) {
        final FullScreenVideoAdInteractionListener l = listener;
        PlaceholderAdActivity.open(activity, true, new PlaceholderAdActivity.Session() {
            @Override
            public void onShow() {
                if (l != null) l.onAdShow();
            }

            @Override
            public void onClick() {
                if (l != null) l.onAdVideoBarClick();
            }

            @Override
            public void onComplete() {
                if (l != null) l.onVideoComplete();
            }

            @Override
            public void onClose(boolean completed) {
                if (l == null) return;
                if (!completed) l.onSkippedVideo();
                l.onAdClose();
            }
        });
    }
}
