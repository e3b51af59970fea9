/*
 * Maps interaction callbacks of a displayed TTSplashAd to the splash ad held by its
 * PangleLoadListener, passing null extras.
 */
package app.ad.splash;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTSplashAd;

public class PangleInteractionListener implements TTSplashAd.AdInteractionListener {
    public final PangleLoadListener owner;

    public PangleInteractionListener(PangleLoadListener owner) {
        this.owner = owner;
    }

    @Override
    public void onAdClicked(View view, int type) {
        owner.owner.onAdClick(null);
    }

    @Override
    public void onAdShow(View view, int type) {
        owner.owner.onAdShow(null);
    }

    /**
     * Skip and time-over both dismiss; the dismissed flag lets only the first of these, the skip
     * view or the local timer produce a report.
     */
    @Override
    public void onAdSkip() {
        owner.owner.onAdDismissed(null);
    }

    @Override
    public void onAdTimeOver() {
        owner.owner.onAdDismissed(null);
    }
}
