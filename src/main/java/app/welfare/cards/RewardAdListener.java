/*
 * Ad lifecycle callback tied to a ScratchCardActivity3 host. Load, close and reward verification
 * are passed on to AdEventDispatch or RewardEventDispatch with this listener as the source. Error
 * and success both call ScratchCardActivity3.exitFrom for the host.
 */
package app.welfare.cards;

import com.beltevio.module_welfare.ui.ScratchCardActivity3;

import app.ad.callback.AdCallback;
import app.ad.callback.AdEventDispatch;
import app.ad.callback.RewardEventDispatch;

import io.reactivex.disposables.Disposable;

/**
 * 广告观看状态
 */
public class RewardAdListener implements AdCallback {

    /**
     * 宿主
     */
    public final ScratchCardActivity3 activity;

    /**
     * Subscription supplied by the caller; this class disposes it only in onShow and onError, so
     * it stays live through success and close.
     */
    public final Disposable disposable;

    public RewardAdListener(ScratchCardActivity3 scratchCardActivity3, Disposable disposable) {
        this.activity = scratchCardActivity3;
        this.disposable = disposable;
    }

    @Override
    public void onLoaded() {
        AdEventDispatch.onLoaded(this);
    }

    @Override
    public void onShow() {
        //广告展示后取消订阅
        disposable.dispose();
    }

    @Override
    public void onError() {
        //广告出错，取消订阅后退出
        disposable.dispose();
        ScratchCardActivity3.exitFrom(activity);
    }

    @Override
    public void onClose() {
        AdEventDispatch.onClose(this);
    }

    @Override
    public void onSuccess() {
        ScratchCardActivity3.exitFrom(activity);
    }


    @Override
    public void onRewardVerify(boolean verify) {
        RewardEventDispatch.onRewardVerify(this, verify);
    }
}
