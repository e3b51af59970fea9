/*
 * Relays the ad events of reward dialog 2 to the shared dispatch helpers, using itself as the
 * source. The one exception is isTouch: the touched link is stored in the activity as its redirect
 * URL, with no dispatch call. Click, error, load and success go to AdEventDispatch, while render
 * results and dismissal go to AdViewEventDispatch.
 */
package analytics.events.dialog;

import com.ralrobex.module_main.ui.widget.SignedRewardDialogActivity2;

import app.ad.callback.AdEventDispatch;
import app.ad.callback.AdViewEventDispatch;
import app.ad.callback.RewardAdCallback;

/**
 * Ad callback of reward dialog 2 that passes touches to the activity
 */
public class SignRewardDialog2Callback implements RewardAdCallback {
    public final SignedRewardDialogActivity2 activity;

    public SignRewardDialog2Callback(SignedRewardDialogActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClick() {
        AdEventDispatch.onAdClick(this);
    }

    @Override
    public void onError() {
        AdEventDispatch.onError(this);
    }

    @Override
    public void onLoaded() {
        AdEventDispatch.onLoaded(this);
    }

    @Override
    public void onRenderResult(boolean rendered, long millis) {
        AdViewEventDispatch.onRenderResult(this, rendered, millis);
    }

    @Override
    public void isTouch(String link) {
        // Each touch overwrites the stored redirect URL, so only the most recent link is kept.
        SignedRewardDialogActivity2.setRedirectUrl(activity, link);
    }

    @Override
    public void onSuccess() {
        AdEventDispatch.onSuccess(this);
    }

    @Override
    public void onViewDismissed() {
        AdViewEventDispatch.onViewDismissed(this);
    }
}
