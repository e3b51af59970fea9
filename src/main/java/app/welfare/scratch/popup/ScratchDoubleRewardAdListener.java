/*
 * Rewarded-video callback for the double reward dialog. It records whether the reward was
 * verified; on success with a verified reward, it asks the presenter to query the redoubled record
 * using ids from the global store. Failures and unverified endings show a toast, and each of these
 * paths ends by making the layout clickable again.
 */
package app.welfare.scratch.popup;

import android.widget.LinearLayout;

import com.beltevio.module_welfare.R;
import com.beltevio.module_welfare.ui.widget.ScratchDoubleRewardDialogActivity;

import app.ad.callback.AdCallback;
import app.db.DbManager;
import app.core2.util.ToastUtil;

public class ScratchDoubleRewardAdListener implements AdCallback {
    public final ScratchDoubleRewardDialogActivity activity;
    public final LinearLayout layout;
    /**
     * Set only by onRewardVerify. If that callback never fires before onSuccess, this stays false
     * and success is handled as aborted.
     */
    public boolean rewarded;

    public ScratchDoubleRewardAdListener(ScratchDoubleRewardDialogActivity activity,LinearLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }

    @Override
    public void onError() {
        ToastUtil.show(activity.getString(R.string.lib_common_reward_video_failed_tips));
        layout.setClickable(true);
    }

    @Override
    public void onRewardVerify(boolean verified) {
        rewarded = verified;
    }

    @Override
    public void onSuccess() {
        if (!rewarded) {
            ToastUtil.show(activity.getString(R.string.lib_common_reward_video_abort_tips));
            layout.setClickable(true);
            return;
        }

        // A null presenter skips the query, but the layout is still made clickable again.
        if(ScratchDoubleRewardDialogActivity.getPresenter(activity)!=null){
            String cardId = DbManager.getGlobalDao().get("card_id");
            String recordId = DbManager.getGlobalDao().get("record_id");
            String recordHash = DbManager.getGlobalDao().get("recode_hash");
            ScratchDoubleRewardDialogActivity.getPresenter(activity).queryRedoubleRecord(cardId, recordId, recordHash);
        }
        layout.setClickable(true);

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
    public void onShow() {
        AdCallback.super.onShow();
    }

}
