/*
 * Relays each ad lifecycle event of the sign dialog's ad to the shared dispatch helpers, passing
 * itself as the event source. Reward verification and show events go to RewardEventDispatch, while
 * click, error, load and success go to AdEventDispatch, so this class adds no handling of its own.
 */
package analytics.events.dialog;

import com.ralrobex.module_main.ui.widget.SignedDialog4Activity;

import app.ad.callback.AdCallback;
import app.ad.callback.AdEventDispatch;
import app.ad.callback.RewardEventDispatch;

/**
 * Ad callback of the sign dialog that uses the default handlers
 */
public class SignDialog4AdCallback implements AdCallback {
    public final SignedDialog4Activity activity;

    public SignDialog4AdCallback(SignedDialog4Activity activity) {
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
    public void onRewardVerify(boolean rewardVerified) {
        RewardEventDispatch.onRewardVerify(this, rewardVerified);
    }

    /**
     * Show is routed through the reward dispatcher, like onRewardVerify, not through
     * AdEventDispatch.
     */
    @Override
    public void onShow() {
        RewardEventDispatch.onShow(this);
    }

    @Override
    public void onSuccess() {
        AdEventDispatch.onSuccess(this);
    }
}
