/*
 * Relays reward-ad callbacks for WithdrawActivity to static dispatchers, passing itself, which
 * carries the activity. Load, error, success and close use AdEventDispatch. Show and reward
 * verification use RewardEventDispatch.
 */
package app.wallet.tracking;

import com.beltevio.module_wallet.ui.WithdrawActivity;

import app.ad.callback.AdCallback;
import app.ad.callback.AdEventDispatch;
import app.ad.callback.RewardEventDispatch;

public class WithdrawRewardAdListener implements AdCallback {
    public final WithdrawActivity activity;

    public WithdrawRewardAdListener(WithdrawActivity activity) {
        this.activity = activity;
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

    @Override
    public void onShow() {
        RewardEventDispatch.onShow(this);
    }

    @Override
    public void onClose() {
        AdEventDispatch.onClose(this);
    }

    @Override
    public void onRewardVerify(boolean verify) {
        // The verify flag is forwarded as received; nothing is stored here.
        RewardEventDispatch.onRewardVerify(this, verify);
    }
}
