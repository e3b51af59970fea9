/*
 * Receives the events of the red bag scene ad shown by RedBagCloseListener. Error, show and
 * success each hide the loading dialog. On success it clicks the ad button again when the
 * fragment's checkbox is checked and an ad is available. Load, event and reward callbacks go to
 * shared dispatchers.
 */
package app.turntable;

import com.ralrobex.lib_base.widget.LoadingDialog;
import com.weltetro.module_turntable.TurntableFragment;

import app.core2.util.LogUtil;
import app.core2.util.ToastUtil;
import app.ad.callback.AdCallback;
import app.ad.callback.AdEventDispatch;
import app.ad.callback.RewardEventDispatch;

public class RedBagAdCallback implements AdCallback {
    public final RedBagCloseListener owner;

    public RedBagAdCallback(RedBagCloseListener owner) {
        this.owner = owner;
    }

    @Override
    public void onError() {
        // Unlike success, an error ends the chain, and the ad button is not clicked again.
        LoadingDialog.hide();
        ToastUtil.show("创意广告加载失败，请稍后重试");
    }

    @Override
    public void onShow() {
        LoadingDialog.hide();
        LogUtil.log("广告：onShow");
    }

    @Override
    public void onSuccess() {
        LoadingDialog.hide();
        if (TurntableFragment.getCheckBox(owner.fragment).isChecked() && TurntableFragment.isAdAvailable(owner.fragment))
            TurntableFragment.getAdButton(owner.fragment).callOnClick();
    }

    @Override
    public void onAdEvent() {
        AdEventDispatch.onAdEvent(this);
    }

    @Override
    public void onLoaded() {
        AdEventDispatch.onLoaded(this);
    }

    @Override
    public void onRewardVerify(boolean verify) {
        RewardEventDispatch.onRewardVerify(this, verify);
    }
}
