package com.ralrobex.lib_base.widget;

import app.ad.sdk.api.callback.AdCallback;
import app.ad.sdk.api.callback.AdEventDispatch;
import app.ad.sdk.api.callback.RewardEventDispatch;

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
        RewardEventDispatch.dispatchRewardVerify(this, validVideo);
    }

    @Override
    public void onSuccess() {
        AdEventDispatch.dispatchSuccess(this);
    }
}
