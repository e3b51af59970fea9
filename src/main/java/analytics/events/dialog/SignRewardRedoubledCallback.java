/*
 * Relays the ad events of the redoubled reward dialog to AdEventDispatch and AdViewEventDispatch
 * with itself as the source. Touches are the exception: they store the touched link in the
 * activity as its redirect URL.
 */
package analytics.events.dialog;

import com.ralrobex.module_main.ui.widget.SignedRewardRedoubledDialogActivity;

import app.ad.callback.AdEventDispatch;
import app.ad.callback.AdViewEventDispatch;
import app.ad.callback.RewardAdCallback;

/**
 * Ad callback of reward dialog redoubled that passes touches to the activity
 */
public class SignRewardRedoubledCallback implements RewardAdCallback {
    public final SignedRewardRedoubledDialogActivity activity;

    public SignRewardRedoubledCallback(SignedRewardRedoubledDialogActivity activity) {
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
        // Only the latest touched link is kept, because each call overwrites the redirect URL.
        SignedRewardRedoubledDialogActivity.setRedirectUrl(activity, link);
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
