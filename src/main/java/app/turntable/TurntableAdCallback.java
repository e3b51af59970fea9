/*
 * Handles the result of the ad requested after a turntable reward closes, hiding the loading
 * dialog on every path. On error it clicks the spin button at once when the switch is checked and
 * the auto-wheel flag is on, then logs. On success it posts message 4 after 4000 ms and resumes
 * spinning under the same two conditions. onShow only hides the dialog.
 */
package app.turntable;

import com.ralrobex.lib_base.widget.LoadingDialog;
import com.weltetro.module_turntable.TurntableFragment;

import app.ad.callback.AdCallback;
import app.core2.util.LogUtil;

public class TurntableAdCallback implements AdCallback {

    public final TurntableRewardCloseListener parent;

    public TurntableAdCallback(TurntableRewardCloseListener parent) {
        this.parent = parent;
    }

    @Override
    public void onError() {
        LoadingDialog.hide();
        if (TurntableFragment.getAutoWheelSwitch(parent.fragment).isChecked() && TurntableFragment.isAutoWheelOn(parent.fragment)) {
            TurntableFragment.getSpinButton(parent.fragment).callOnClick();
        }
        LogUtil.print("广告：失败");
    }

    @Override
    public void onShow() {
        LoadingDialog.hide();
    }

    @Override
    public void onSuccess() {
        LoadingDialog.hide();
        TurntableFragment.getTimerHandler(parent.fragment).sendEmptyMessageDelayed(4, 4000);
        if (TurntableFragment.getAutoWheelSwitch(parent.fragment).isChecked() && TurntableFragment.isAutoWheelOn(parent.fragment)) {
            TurntableFragment.getSpinButton(parent.fragment).callOnClick();
        }
    }
}
