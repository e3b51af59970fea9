/*
 * Handles the rewarded video of the award dialog. onRewardVerify stores whether the reward was
 * verified. onSuccess then either shows an abort toast and reveals the close view, or reports
 * close with true to the listener and dismisses the dialog. A load error shows a failure toast and
 * reveals the close view.
 */
package app.step.reward;

import android.view.View;

import com.beltevio.module_step.R;
import com.beltevio.module_step.widget.AwardJinBiIndexDialog;

import app.ad.callback.AdCallback;
import app.core2.util.ToastUtil;

public class JinBiAwardAdCallback implements AdCallback {

    private final AwardJinBiIndexDialog dialog;
    /**
     * Stays false until onRewardVerify(true) is called; an onSuccess with no prior verify is
     * treated as an abort.
     */
    private boolean rewarded;

    public JinBiAwardAdCallback(AwardJinBiIndexDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onError() {
        ToastUtil.show(dialog.getString(R.string.lib_common_reward_video_failed_tips));
        AwardJinBiIndexDialog.getCloseView(dialog).setVisibility(View.VISIBLE);
    }

    @Override
    public void onSuccess() {
        if (!rewarded) {
            ToastUtil.show(dialog.getString(R.string.lib_common_reward_video_abort_tips));
            AwardJinBiIndexDialog.getCloseView(dialog).setVisibility(View.VISIBLE);
            return;
        }
        // If there is no close listener, a verified reward only dismisses the dialog.
        if (AwardJinBiIndexDialog.getCloseListener(dialog) != null) {
            AwardJinBiIndexDialog.getCloseListener(dialog).onClose(true);
        }
        dialog.dismiss();
    }

    @Override
    public void onRewardVerify(boolean isVerify) {
        rewarded = isVerify;
    }

}
