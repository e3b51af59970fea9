/*
 * Extras map sent with the rewarded video load report: one "gromore_ad_info" entry with the
 * preloader's info for the manager's ad.
 */
package ad.fullscreen;

import app.ad.preload.AdPreloader;

import java.util.HashMap;

public class RewardLoadInfo extends HashMap<String, String> {

    public final RewardManager manager;

    public RewardLoadInfo(RewardManager manager) {
        this.manager = manager;
        put("gromore_ad_info", AdPreloader.getAdInfo(manager.getRewardAd()));
    }
}
