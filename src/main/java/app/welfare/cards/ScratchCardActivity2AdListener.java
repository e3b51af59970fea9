package app.welfare.cards;

import com.beltevio.module_welfare.ui.ScratchCardActivity2;

import app.ad.callback.AdCallback;

import io.reactivex.disposables.Disposable;

/**
 * On error and on show it disposes disposable. On error and on success it finishes the activity
 * with a report. Other events keep the interface defaults.
 */
public class ScratchCardActivity2AdListener implements AdCallback {
    public final ScratchCardActivity2 activity;
    public final Disposable disposable;

    public ScratchCardActivity2AdListener(ScratchCardActivity2 activity, Disposable disposable) {
        this.activity = activity;
        this.disposable = disposable;
    }

    @Override
    public void onError() {
        disposable.dispose();
        ScratchCardActivity2.invokeFinishWithReport(activity);
    }

    @Override
    public void onShow() {
        disposable.dispose();
    }

    @Override
    public void onSuccess() {
        ScratchCardActivity2.invokeFinishWithReport(activity);
    }

    @Override
    public void onClose() {
        AdCallback.super.onClose();
    }

    @Override
    public void onLoaded() {
        AdCallback.super.onLoaded();
    }

    @Override
    public void onRewardVerify(boolean verified) {
        AdCallback.super.onRewardVerify(verified);
    }
}
