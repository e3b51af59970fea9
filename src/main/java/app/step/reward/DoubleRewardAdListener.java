/*
 * Handles the outcome of the double-reward dialog's ad. On success it asks the dialog's presenter,
 * when one exists, to redouble the current bubble record. Success and error both make the button
 * clickable again.
 */
package app.step.reward;

import android.widget.TextView;

import com.beltevio.module_step.widget.DoubleRewardDialogActivity;

import app.ad.callback.AdCallback;

/**
 *  双倍回调
 */
public class DoubleRewardAdListener implements AdCallback {
    public final DoubleRewardDialogActivity activity;
    public final TextView buttonView;

    public DoubleRewardAdListener(DoubleRewardDialogActivity activity, TextView buttonView) {
        this.activity = activity;
        this.buttonView = buttonView;
    }

    @Override
    public void onSuccess() {
        // 广告成功等同于奖励成功
        if (DoubleRewardDialogActivity.getPresenter(activity)!= null){
            DoubleRewardDialogActivity.getPresenter(activity).stepRedouble(DoubleRewardDialogActivity.getBubbleReportBean(activity).recordId);
        }
        buttonView.setClickable(true);
    }

    @Override
    public void onError() {
        buttonView.setClickable(true);
    }
}
