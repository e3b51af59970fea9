/*
 * Receives the events of the redouble scene ad that DoubleCloseListener starts after an award,
 * hiding the loading dialog on error, show and success. Load, event and reward callbacks go to
 * shared dispatchers. On success it requests the doubled step for the listener's step.
 */
package app.turntable;

import com.ralrobex.lib_base.widget.LoadingDialog;
import com.weltetro.module_turntable.TurntableFragment;

import app.core2.util.LogUtil;
import app.core2.util.ToastUtil;
import app.ad.callback.AdCallback;
import app.ad.callback.AdEventDispatch;
import app.ad.callback.RewardEventDispatch;

public class DoubleAdCallback implements AdCallback {
    public final DoubleCloseListener owner;

    public DoubleAdCallback(DoubleCloseListener owner) {
        this.owner = owner;
    }

    @Override
    public void onAdEvent() {
        AdEventDispatch.onAdEvent(this);
    }

    @Override
    public void onError() {
        LoadingDialog.hide();
        LogUtil.log("广告：失败");
        ToastUtil.show("创意广告加载失败，请稍后重试");
    }

    @Override
    public void onLoaded() {
        AdEventDispatch.onLoaded(this);
    }

    @Override
    public void onShow() {
        LoadingDialog.hide();
        LogUtil.log("广告：onShow");
    }

    @Override
    public void onRewardVerify(boolean verify) {
        RewardEventDispatch.onRewardVerify(this, verify);
    }

    @Override
    public void onSuccess() {
        LoadingDialog.hide();
        LogUtil.log("广告：成功");
        // Uses the doublingId of the RoundStep the owning listener was created with, so the
        // request refers to that same step.
        TurntableFragment.startRoundImage(owner.fragment).loadDoublingStep(owner.step.doublingId);
    }
}
