/*
 * Plain ad callback for the red envelope dialog that forwards each event with itself as the
 * argument. Close, load, success and error go to AdEventDispatch; show and reward verification go
 * to RewardEventDispatch. Unlike the video listener, it neither touches the activity nor shows
 * toasts.
 */
package analytics.events.dialog;

import com.ralrobex.module_main.ui.widget.NewcomerRedEnvelopeDialogActivity2;

import app.ad.callback.AdCallback;
import app.ad.callback.AdEventDispatch;
import app.ad.callback.RewardEventDispatch;

public class NewcomerEnvelopeRewardListener implements AdCallback {

    public final NewcomerRedEnvelopeDialogActivity2 activity;

    public NewcomerEnvelopeRewardListener(NewcomerRedEnvelopeDialogActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClose() {
        AdEventDispatch.onClose(this);
    }

    @Override
    public void onLoaded() {
        AdEventDispatch.onLoaded(this);
    }

    @Override
    public void onSuccess() {
        AdEventDispatch.onSuccess(this);
    }

    @Override
    public void onError() {
        AdEventDispatch.onError(this);
    }

    @Override
    public void onShow() {
        RewardEventDispatch.onShow(this);
    }

    @Override
    public void onRewardVerify(boolean verified) {
        // The verified flag is passed on exactly as received.
        RewardEventDispatch.onRewardVerify(this, verified);
    }
}
