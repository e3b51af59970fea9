package com.bytedance.msdk.api.v2.ad.fullvideo;

import android.app.Activity;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.base.TTLoadBase;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.ad.PlaceholderAdActivity;
import com.bytedance.msdk.api.v2.slot.GMAdSlotFullVideo;

/**
 * Stand-in for the GroMore mediation SDK (com.bytedance.msdk), only what this project uses: a full-screen video, shown as the placeholder ad screen; closing calls
 * onFullVideoAdClosed.
 */
public class GMFullVideoAd extends TTLoadBase {
    private GMFullVideoAdListener listener;

    public GMFullVideoAd(Activity activity, String codeId) {
        super(codeId);
    }

    /**
     * The slot is ignored here, though GroMore builds its ad request from the slot's settings.
     */
    public void loadAd(GMAdSlotFullVideo slot, GMFullVideoAdLoadCallback callback) {
        post(() -> {
            if (!markLoaded()) {
                callback.onFullVideoLoadFail(new AdError(40006, "code id is empty"));
                return;
            }
            callback.onFullVideoAdLoad();
            callback.onFullVideoCached();
        });
    }

    public void setFullVideoAdListener(GMFullVideoAdListener listener) {
        this.listener = listener;
    }

    public void showFullAd(Activity activity) {
        final GMFullVideoAdListener l = listener;
        if (!isReady()) {
            if (l != null) {
                post(() -> l.onFullVideoAdShowFail(new AdError(40021, "ad not ready")));
            }
            return;
        }
        shown = true;
        PlaceholderAdActivity.open(activity != null ? activity : GMMediationAdSdk.getContext(), true,
                new PlaceholderAdActivity.Session() {
                    @Override
                    public void onShow() {
                        if (l != null) l.onFullVideoAdShow();
                    }

                    @Override
                    public void onClick() {
                        if (l != null) l.onFullVideoAdClick();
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
                        l.onFullVideoAdClosed();
                    }
                });
    }
}
