package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.bytedance.msdk.api.v2.ad.PlaceholderAdActivity;
import com.bytedance.msdk.api.v2.ad.PlaceholderAdView;

/**
 * Stand-in for the Pangle SDK (com.bytedance.sdk.openadsdk), only what this project uses: a template ad. render() builds the placeholder ad view and reports it; onAdShow comes once
 * it is on screen, a tap is a click. As an interaction ad it shows as the placeholder ad screen,
 * whose close calls onAdDismiss.
 */
public class TTNativeExpressAd {

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public interface AdInteractionListener extends ExpressAdInteractionListener {
        void onAdDismiss();
    }

    private final Context context;
    private final float width;
    private final float height;
    private ExpressAdInteractionListener listener;
    private PlaceholderAdView view;
    private boolean destroyed;

    TTNativeExpressAd(Context context, float width, float height) {
        this.context = context;
        this.width = width;
        this.height = height;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    /**
     * Empty in this stub, so the dislike menu never opens and the callback is never called, unlike
     * Pangle, which shows the menu and reports the choice through it.
     */
    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
    }

    public void render() {
        new Handler(Looper.getMainLooper()).post(() -> {
            final ExpressAdInteractionListener l = listener;
            if (destroyed || l == null) {
                return;
            }
            view = new PlaceholderAdView(context, "Ad (placeholder)");
            final View v0 = view;
            view.setOnClickListener(v -> l.onAdClicked(v0, 2));
            view.whenShown(() -> {
                if (!destroyed) l.onAdShow(v0, 2);
            });
            l.onRenderSuccess(view, width, height);
        });
    }

    public void showInteractionExpressAd(Activity activity) {
        final ExpressAdInteractionListener l = listener;
        PlaceholderAdActivity.open(activity, false, new PlaceholderAdActivity.Session() {
            @Override
            public void onShow() {
                if (l != null) l.onAdShow(view, 2);
            }

            @Override
            public void onClick() {
                if (l != null) l.onAdClicked(view, 2);
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onClose(boolean completed) {
                if (l instanceof AdInteractionListener) ((AdInteractionListener) l).onAdDismiss();
            }
        });
    }

    public void destroy() {
        destroyed = true;
    }
}
