package com.bytedance.msdk.api.v2.ad.interstitial;

import android.app.Activity;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.base.TTLoadBase;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.ad.PlaceholderAdActivity;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitial;

/**
 * Stand-in for the GroMore mediation SDK (com.bytedance.msdk), only what this project uses: an interstitial (picture) ad, shown as the placeholder ad screen; closing calls
 * onInterstitialClosed.
 */
public class GMInterstitialAd extends TTLoadBase {
    private GMInterstitialAdListener listener;

    public GMInterstitialAd(Activity activity, String codeId) {
        super(codeId);
    }

    /**
     * The slot is ignored here, though GroMore builds its ad request from the slot's settings.
     */
    public void loadAd(GMAdSlotInterstitial slot, GMInterstitialAdLoadCallback callback) {
        post(() -> {
            if (!markLoaded()) {
                callback.onInterstitialLoadFail(new AdError(40006, "code id is empty"));
                return;
            }
            callback.onInterstitialLoad();
        });
    }

    public void setAdInterstitialListener(GMInterstitialAdListener listener) {
        this.listener = listener;
    }

    public void showAd(Activity activity) {
        final GMInterstitialAdListener l = listener;
        if (!isReady()) {
            if (l != null) {
                post(() -> l.onInterstitialShowFail(new AdError(40021, "ad not ready")));
            }
            return;
        }
        shown = true;
        PlaceholderAdActivity.open(activity != null ? activity : GMMediationAdSdk.getContext(), false,
                new PlaceholderAdActivity.Session() {
                    @Override
                    public void onShow() {
                        if (l != null) l.onInterstitialShow();
                    }

                    @Override
                    public void onClick() {
                        if (l != null) l.onInterstitialAdClick();
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onClose(boolean completed) {
                        if (l != null) l.onInterstitialClosed();
                    }
                });
    }
}
