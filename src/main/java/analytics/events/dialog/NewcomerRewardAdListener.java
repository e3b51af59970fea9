/*
 * Reward ad callback for the newcomer reward dialog that only relays events, each with this
 * listener as the first argument. Close, load, success and error go to AdEventDispatch; click,
 * video progress and touch go to AdViewEventDispatch.
 */
package analytics.events.dialog;

import com.ralrobex.module_main.ui.widget.NewcomerRewardDialogActivity2;

import app.ad.callback.AdEventDispatch;
import app.ad.callback.AdViewEventDispatch;
import app.ad.callback.RewardAdCallback;

public class NewcomerRewardAdListener implements RewardAdCallback {

    /**
     * Kept as a public reference to the dialog; no callback here uses it.
     */
    public final NewcomerRewardDialogActivity2 activity;

    public NewcomerRewardAdListener(NewcomerRewardDialogActivity2 activity) {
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
    public void onClick() {
        AdViewEventDispatch.onClick(this);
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
