/*
 * Handles the result of the ad shown for doubling a reward, hiding the loading dialog first on
 * every path. An error logs and shows a retry toast, onShow only logs, and success asks the object
 * from startRoundImage to load the doubling step, using doublingId from the parent listener's
 * step.
 */
package app.turntable;

import com.ralrobex.lib_base.widget.LoadingDialog;
import com.weltetro.module_turntable.TurntableFragment;

import app.ad.callback.AdCallback;
import app.core2.util.LogUtil;
import app.core2.util.ToastUtil;

public class DoubleRewardAdCallback implements AdCallback {

    public final DoubleRewardCloseListener parent;

    public DoubleRewardAdCallback(DoubleRewardCloseListener parent) {
        this.parent = parent;
    }

    @Override
    public void onError() {
        LoadingDialog.hide();
        LogUtil.print("广告：失败");
        ToastUtil.show("创意广告加载失败，请稍后重试");
    }

    @Override
    public void onShow() {
        LoadingDialog.hide();
        LogUtil.print("广告：onShow");
    }

    @Override
    public void onSuccess() {
        LoadingDialog.hide();
        LogUtil.print("广告：成功");
        TurntableFragment.startRoundImage(parent.fragment).loadDoublingStep(parent.step.doublingId);
    }
}
