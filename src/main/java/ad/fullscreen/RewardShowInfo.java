/*
 * Extras map for a rewarded video show report: one "gromore_ad_info" entry with the preloader's
 * info for the manager's reward ad.
 */
package ad.fullscreen;

import app.ad.preload.AdPreloader;

import java.util.HashMap;

public class RewardShowInfo extends HashMap<String, String> {

    public final RewardListener listener;

    public RewardShowInfo(RewardListener listener) {
        this.listener = listener;
        put("gromore_ad_info", AdPreloader.getAdInfo(listener.manager.getRewardAd()));
    }
}
