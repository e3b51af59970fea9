/*
 * Handles the stay dialog's reward video. onRewardVerify records whether the reward was granted,
 * and onSuccess reads that flag, so verification must arrive before success. A verified video
 * triggers the presenter's award claim; an error or an unverified finish shows a toast and makes
 * the receive button clickable again.
 */
package app.welfare.module.ui.popup;

import com.beltevio.module_welfare.R;
import com.beltevio.module_welfare.ui.widget.ToStayDialogActivity;

import app.ad.callback.AdCallback;
import app.core2.util.ToastUtil;

/**
 * Reward video of the stay dialog: a watched video claims the stay award; a failed or aborted one
 * makes the receive button clickable again.
 */
public class ToStayAdListener implements AdCallback {
    public final ToStayDialogActivity activity;
    public boolean rewarded;

    public ToStayAdListener(ToStayDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError() {
        ToastUtil.show(activity.getString(R.string.lib_common_reward_video_failed_tips));
        activity.receiveButton.setClickable(true);
    }

    @Override
    public void onRewardVerify(boolean verified) {
        // The last verification received wins; false is kept until a true one arrives.
        rewarded = verified;
    }

    @Override
    public void onSuccess() {
        // A finish without a verified reward is treated as an aborted video, and the award is not
        // claimed.
        if (!rewarded) {
            ToastUtil.show(activity.getString(R.string.lib_common_reward_video_abort_tips));
            activity.receiveButton.setClickable(true);
            return;
        }
        activity.presenter.toStayAwardReceive();
    }
}
