/*
 * Ad callback for AwardBoxStepDialog0. Load and start events go to the shared dispatcher and
 * reward verification goes to the reward dispatcher. An error shows a toast, and a success reports
 * the close to the dialog's callback and then dismisses the dialog.
 */
package app.callback;

import com.weltetro.module_turntable.widget.AwardBoxStepDialog0;

import app.ad.callback.AdCallback;
import app.ad.callback.AdEventDispatch;
import app.ad.callback.RewardEventDispatch;
import app.core2.util.LogUtil;
import app.core2.util.ToastUtil;

public class StepDialog0AdListener implements AdCallback {
    public final AwardBoxStepDialog0 dialog;

    public StepDialog0AdListener(AwardBoxStepDialog0 d) {
        dialog = d;
    }

    @Override
    public void onLoaded() {
        AdEventDispatch.onLoaded(this);
    }

    @Override
    public void onError() {
        ToastUtil.show("创意广告加载失败，请稍后重试");
    }

    @Override
    public void onSuccess() {
        LogUtil.log("创意广告加载完成");
        // The callback receives true before dismiss runs, so it fires while the dialog is still
        // showing; an error leaves the dialog open.
        if (AwardBoxStepDialog0.peekCallback(dialog) != null) {
            AwardBoxStepDialog0.peekCallback(dialog).onClose(true);
        }
        dialog.dismiss();
    }

    @Override
    public void onShow() {

    }

    @Override
    public void onAdStart() {
        AdEventDispatch.onAdStart(this);
    }

    @Override
    public void onRewardVerify(boolean verified) {
        RewardEventDispatch.onRewardVerify(this, verified);
    }
}
