/*
 * Ad callback for the third scratch-card screen that reloads the activity's data whether the ad
 * fails or succeeds. On success it first removes the video_ad entry from the global store, so the
 * reload runs after that entry is gone. Other events defer to the interface defaults.
 */
package app.welfare.cards;

import com.beltevio.module_welfare.ui.ScratchCardActivity3;

import app.ad.callback.AdCallback;
import app.db.DbManager;

public class ScratchCardActivity3AdListener implements AdCallback {
    public final ScratchCardActivity3 activity;

    public ScratchCardActivity3AdListener(ScratchCardActivity3 activity) {
        this.activity = activity;
    }

    @Override
    public void onError() {
        activity.loadData();
    }

    @Override
    public void onSuccess() {
        DbManager.getGlobalDao().remove("video_ad");
        activity.loadData();
    }

    @Override
    public void onClose() {
        AdCallback.super.onClose();
    }

    @Override
    public void onLoaded() {
        AdCallback.super.onLoaded();
    }

    @Override
    public void onRewardVerify(boolean verified) {
        AdCallback.super.onRewardVerify(verified);
    }

    @Override
    public void onShow() {
        AdCallback.super.onShow();
    }
}
