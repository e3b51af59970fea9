/*
 * Reward ad callback for the signed dialog activity that passes each event on, with this listener
 * as the first argument. Close, load, error and success go to AdEventDispatch; video progress,
 * click and touch go to AdViewEventDispatch.
 */
package analytics.events.dialog;

import com.ralrobex.module_main.ui.widget.SignedDialog4Activity;

import app.ad.callback.AdEventDispatch;
import app.ad.callback.AdViewEventDispatch;
import app.ad.callback.RewardAdCallback;

public class SignedDialogAdListener implements RewardAdCallback {

    /**
     * Public reference to the dialog activity; none of these callbacks read it.
     */
    public final SignedDialog4Activity activity;

    public SignedDialogAdListener(SignedDialog4Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClose() {
        AdEventDispatch.onClose(this);
    }

    @Override
    public void onVideoProgress(boolean b, long l) {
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
