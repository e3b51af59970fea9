package com.bytedance.msdk.api.v2.ad.interstitialFull;

import android.app.Activity;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.base.TTLoadBase;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.ad.PlaceholderAdActivity;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitialFull;

/**
 * Stand-in for the GroMore mediation SDK (com.bytedance.msdk), only what this project uses: an interstitial-full (video) ad, shown as the placeholder ad screen; closing calls
 * onInterstitialFullClosed.
 */
public class GMInterstitialFullAd extends TTLoadBase {
    private GMInterstitialFullAdListener listener;

    public GMInterstitialFullAd(Activity activity, String codeId) {
        super(codeId);
    }

    /**
     * The slot is ignored here, though GroMore builds its ad request from the slot's settings.
     */
    public void loadAd(GMAdSlotInterstitialFull slot, GMInterstitialFullAdLoadCallback callback) {
        post(() -> {
            if (!markLoaded()) {
                callback.onInterstitialFullLoadFail(new AdError(40006, "code id is empty"));
                return;
            }
            callback.onInterstitialFullAdLoad();
            callback.onInterstitialFullCached();
        });
    }

    public void setAdInterstitialFullListener(GMInterstitialFullAdListener listener) {
        this.listener = listener;
    }

    public void showAd(Activity activity) {
        final GMInterstitialFullAdListener l = listener;
        if (!isReady()) {
            if (l != null) {
                post(() -> l.onInterstitialFullShowFail(new AdError(40021, "ad not ready")));
            }
            return;
        }
        shown = true;
        PlaceholderAdActivity.open(activity != null ? activity : GMMediationAdSdk.getContext(), true,
                new PlaceholderAdActivity.Session() {
                    @Override
                    public void onShow() {
                        if (l != null) l.onInterstitialFullShow();
                    }

                    @Override
                    public void onClick() {
                        if (l != null) l.onInterstitialFullClick();
                    }

                    @Override
                    public void onComplete() {
                        if (l != null) {
                            l.onVideoComplete();
                            l.onRewardVerify(new RewardItem(true));
                        }
                    }

                    @Override
                    public void onClose(boolean completed) {
                        if (l == null) return;
                        if (!completed) l.onSkippedVideo();
                        l.onInterstitialFullClosed();
                    }
                });
    }
}
