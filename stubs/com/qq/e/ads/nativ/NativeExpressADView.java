package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

import com.bytedance.msdk.api.v2.ad.PlaceholderAdView;

/**
 * Stand-in for the GDT (Tencent) ad SDK (com.qq.e), only what this project uses: a native express ad view holding the placeholder ad view; render() reports render success,
 * exposure comes once it is on screen, a tap is a click.
 */
public class NativeExpressADView extends FrameLayout {
    private final NativeExpressAD.NativeExpressADListener listener;
    private boolean destroyed;

    NativeExpressADView(Context context, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.listener = listener;
        PlaceholderAdView view = new PlaceholderAdView(context, "Ad (placeholder)");
        view.setOnClickListener(v -> listener.onADClicked(this));
        view.whenShown(() -> {
            if (!destroyed) listener.onADExposure(this);
        });
        addView(view, new LayoutParams(-1, -2));
    }

    public void render() {
        post(() -> {
            if (!destroyed) listener.onRenderSuccess(this);
        });
    }

    /**
     * Here destroy only silences later callbacks, whereas the GDT view's destroy also releases the
     * ad.
     */
    public void destroy() {
        destroyed = true;
    }
}
