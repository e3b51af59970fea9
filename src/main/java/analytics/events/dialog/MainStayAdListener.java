/*
 * Receives reward ad callbacks for the stay dialog activity and passes each one to a static
 * dispatcher, with this listener as the first argument. Load, close, success and error go to
 * AdEventDispatch. Click, video progress and touch go to AdViewEventDispatch.
 */
package analytics.events.dialog;

import com.ralrobex.module_main.ui.widget.MainToStayDialogActivity;

import app.ad.callback.AdEventDispatch;
import app.ad.callback.AdViewEventDispatch;
import app.ad.callback.RewardAdCallback;

public class MainStayAdListener implements RewardAdCallback {

    /**
     * Kept as a public reference to the dialog; none of the callbacks below read it.
     */
    public final MainToStayDialogActivity activity;

    public MainStayAdListener(MainToStayDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoaded() {
        AdEventDispatch.onLoaded(this);
    }

    @Override
    public void onClick() {
        AdViewEventDispatch.onClick(this);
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
    public void onSuccess() {
        AdEventDispatch.onSuccess(this);
    }

    @Override
    public void onError() {
        AdEventDispatch.onError(this);
    }

    @Override
    public void isTouch(String s) {
        AdViewEventDispatch.isTouch(this, s);
    }
}
