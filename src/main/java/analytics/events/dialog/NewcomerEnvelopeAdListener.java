/*
 * Reward ad callback for the newcomer red envelope dialog that handles nothing itself. Each method
 * hands this listener to a static dispatcher: close, load, error and success go to
 * AdEventDispatch, while progress, click and touch go to AdViewEventDispatch.
 */
package analytics.events.dialog;

import com.ralrobex.module_main.ui.widget.NewcomerRedEnvelopeDialogActivity2;

import app.ad.callback.AdEventDispatch;
import app.ad.callback.AdViewEventDispatch;
import app.ad.callback.RewardAdCallback;

public class NewcomerEnvelopeAdListener implements RewardAdCallback {

    public final NewcomerRedEnvelopeDialogActivity2 activity;

    public NewcomerEnvelopeAdListener(NewcomerRedEnvelopeDialogActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClose() {
        AdEventDispatch.onClose(this);
    }

    @Override
    public void onVideoProgress(boolean b, long l) {
        // The boolean and the long pass through unchanged; the dispatcher decides what they mean.
        AdViewEventDispatch.onVideoProgress(this, b, l);
    }

    @Override
    public void onClick() {
        AdViewEventDispatch.onClick(this);
    }

    @Override
    public void isTouch(String s) {
        AdViewEventDispatch.isTouch(this, s);
    }

    @Override
    public void onLoaded() {
        AdEventDispatch.onLoaded(this);
    }

    @Override
    public void onError() {
        AdEventDispatch.onError(this);
    }

    @Override
    public void onSuccess() {
        AdEventDispatch.onSuccess(this);
    }
}
