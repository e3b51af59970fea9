package app.welfare.cards;

import com.beltevio.module_welfare.ui.ScratchCardActivity2;

import app.db.DbManager;

import e.j.a.c.a.d_2;

/**
 * Either outcome reloads the activity's data.
 */
public class ScratchVideoAdCallback implements d_2 {
    public final ScratchCardActivity2 activity;

    public ScratchVideoAdCallback(ScratchCardActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onError() {
        activity.loadData();
    }

    @Override
    public void onSuccess() {
        // Success is recorded before reloading.
        DbManager.getGlobalDao().record("video_ad");
        activity.loadData();
    }
}
