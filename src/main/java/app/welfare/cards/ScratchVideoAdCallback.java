/*
 * Ad callback for the scratch card screen that reloads the activity's data whether the video fails
 * or succeeds. Only the success path first removes the "video_ad" entry from the global store.
 */
package app.welfare.cards;

import com.beltevio.module_welfare.ui.ScratchCardActivity2;

import app.db.DbManager;

import app.ad.callback.AdCallback;

public class ScratchVideoAdCallback implements AdCallback {
    public final ScratchCardActivity2 activity;

    public ScratchVideoAdCallback(ScratchCardActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onError() {
        // A failure still reloads, so the screen refreshes on either outcome.
        activity.loadData();
    }

    @Override
    public void onSuccess() {
        // The watched video clears the stored flag before reloading.
        DbManager.getGlobalDao().remove("video_ad");
        activity.loadData();
    }
}
