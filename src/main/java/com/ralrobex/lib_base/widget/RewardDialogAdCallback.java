/*
 * Callback for the picture ad shown from the reward dialog. It passes each ad event to the shared
 * dispatchers with itself as the source. Show and reward checks go through RewardEventDispatch,
 * while close, error, loaded and success go through AdEventDispatch.
 */
package com.ralrobex.lib_base.widget;

import app.ad.callback.AdCallback;
import app.ad.callback.AdEventDispatch;
import app.ad.callback.RewardEventDispatch;

public class RewardDialogAdCallback implements AdCallback {
    private final RewardDialogActivity activity;

    public RewardDialogAdCallback(RewardDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShow() {
        RewardEventDispatch.dispatchShow(this);
    }

    @Override
    public void onClose() {
        AdEventDispatch.dispatchClose(this);
    }

    @Override
    public void onError() {
        AdEventDispatch.dispatchError(this);
    }

    @Override
    public void onLoaded() {
        AdEventDispatch.dispatchLoaded(this);
    }

    @Override
    public void onRewardVerify(boolean validVideo) {
        // Passes validVideo to the reward dispatcher unchanged.
        RewardEventDispatch.dispatchRewardVerify(this, validVideo);
    }

    @Override
    public void onSuccess() {
        AdEventDispatch.dispatchSuccess(this);
    }
}
