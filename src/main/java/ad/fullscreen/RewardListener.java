/*
 * Receives a rewarded video's events and forwards them to RewardManager, with extras maps built
 * from the manager's current ad. It keeps the latest reward verification result so that the close
 * report carries it. It may add a guide overlay when the ad shows and hide it on completion or
 * skip. A click is reported both as a click and as a reward verification of true, and closing may
 * start a new preload.
 */
package ad.fullscreen;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdListener;
import com.dalsanex.lib_common_ad.R;

import app.ad.preload.AdPreloader;
import app.core.App;
import app.core2.AppSwitches;
import app.core2.util.LogUtil;
import app.core.base.util.SpHelper;

import java.util.Collections;

public class RewardListener implements GMRewardedAdListener {

    public final RewardManager manager;
    public final Activity activity;
    /**
     * Stays false until onRewardVerify runs, so a close before any verification reports false.
     */
    public boolean rewardVerified;
    /**
     * Overlay added on show, or null when none was added; the hide steps check for null.
     */
    public View popupView;

    public RewardListener(RewardManager manager, Activity activity) {
        this.manager = manager;
        this.activity = activity;
    }

    @Override
    public void onRewardedAdShow() {
        LogUtil.log(" ==== GroMore onRewardedAdShow ");
        manager.notifyShowInfo(new RewardShowInfo(this));
        // getShowEcpm can be null, so the platform name is read only when it exists.
        if (manager.getRewardAd().getShowEcpm() != null) {
            // Kuaishou videos may get a guide overlay, depending on a stored switch
            if ("ks".equals(manager.getRewardAd().getShowEcpm().getAdNetworkPlatformName())) {
                // The overlay goes into the activity that App reports, not this listener's
                // activity. A null activity, or a stored switch other than "1" (the default is
                // empty), skips it.
                Activity activity = App.getInstance().getActivity();
                final String guideSwitch = (String) SpHelper.get(activity, "sp_ks_video_tips_switch", "");
                if (activity != null && "1".equals(guideSwitch)) {
                    ViewGroup rootView = activity.findViewById(android.R.id.content);
                    // Inflated without a parent because the next line attaches it to the content
                    // view.
                    popupView = View.inflate(activity, R.layout.lib_common_ad2_popup_guide, null);
                    rootView.addView(popupView);
                }
            }
        }
    }

    @Override
    public void onRewardedAdShowFail(AdError adError) {
        manager.notifyShowError(true, adError.code + " " + adError.message + " " + manager.getRewardAd().getAdLoadInfoList(),null);
    }

    @Override
    public void onRewardClick() {
        LogUtil.log(" ==== GroMore onRewardClick ");
        manager.notifyClickInfo(new RewardClickInfo(this));
        manager.notifyRewardClicked(true);
    }

    @Override
    public void onRewardVerify(RewardItem rewardItem) {
        // Stores the SDK's verification flag for the close report and passes it on at once.
        rewardVerified = rewardItem.rewardVerify();
        manager.notifyVerified(rewardVerified);
    }

    @Override
    public void onVideoComplete() {
        LogUtil.log(" ==== GroMore onVideoComplete ");
        manager.notifyCompleteInfo(new RewardCompleteInfo(this));
        // The overlay is hidden, not removed, so it stays in the view tree.
        if (popupView != null) {
            popupView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onVideoError() {
        manager.notifyPlayError(true, "播放失败",null);
    }

    @Override
    public void onRewardedAdClosed() {
        LogUtil.log(" ==== GroMore onRewardedAdClosed ");
        manager.notifyCloseInfo(rewardVerified, new RewardCloseInfo(this));
        // A replacement is preloaded only when auto-load is on, the config exists and it asks for
        // autoPreload. The codeId is wrapped in a one-element list and the last argument is the
        // fixed string "3".
        if (AppSwitches.isAutoLoadAdEnabled() && manager.getAdConfig() != null && manager.getAdConfig().autoPreload) {
            AdPreloader.preloadRewardVideo(activity, false, Collections.singletonList(manager.getAdConfig().codeId), "3");
        }
    }

    @Override
    public void onSkippedVideo() {
        if (popupView != null) {
            popupView.setVisibility(View.GONE);
        }
        manager.handleSkip();
    }
}
