package com.bytedance.msdk.api.v2.ad.reward;

import android.app.Activity;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.base.TTLoadBase;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.ad.PlaceholderAdActivity;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;

/**
 * Stand-in for the GroMore mediation SDK (com.bytedance.msdk), only what this project uses: a reward video. It shows as the placeholder ad screen; the reward is verified when the
 * video has played to its end, and closing the screen calls onRewardedAdClosed.
 */
public class GMRewardAd extends TTLoadBase {
    private GMRewardedAdListener listener;

    public GMRewardAd(Activity activity, String codeId) {
        super(codeId);
    }

    public void loadAd(GMAdSlotRewardVideo slot, GMRewardedAdLoadCallback callback) {
        // The slot is ignored here, and this stub never calls onVideoError, unlike GroMore, which
        // reports playback errors through it.
        post(() -> {
            if (!markLoaded()) {
                callback.onRewardVideoLoadFail(new AdError(40006, "code id is empty"));
                return;
            }
            callback.onRewardVideoAdLoad();
            callback.onRewardVideoCached();
        });
    }

    public void setRewardAdListener(GMRewardedAdListener listener) {
        this.listener = listener;
    }

    public void showRewardAd(Activity activity) {
        final GMRewardedAdListener l = listener;
        if (!isReady()) {
            if (l != null) {
                post(() -> l.onRewardedAdShowFail(new AdError(40021, "ad not ready")));
            }
            return;
        }
        shown = true;
        PlaceholderAdActivity.open(activity != null ? activity : GMMediationAdSdk.getContext(), true,
                new PlaceholderAdActivity.Session() {
                    @Override
                    public void onShow() {
                        if (l != null) l.onRewardedAdShow();
                    }

                    @Override
                    public void onClick() {
                        if (l != null) l.onRewardClick();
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
                        l.onRewardedAdClosed();
                    }
                });
    }
}
