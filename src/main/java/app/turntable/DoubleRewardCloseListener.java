/*
 * Handles the close of a doubling offer. When awarded is true, it shows a loading dialog, posts
 * message 4 to the fragment's timer handler after 4000 ms, and requests the ad for
 * step.sceneIdRedouble with a DoubleRewardAdCallback that reads this listener's fragment and step.
 * Otherwise it clicks the spin button in code, but only when both the switch view is checked and
 * the fragment's auto-wheel flag is on.
 */
package app.turntable;

import android.util.Log;

import com.ralrobex.lib_base.widget.LoadingDialog;
import com.ralrobex.beltevio_api.bean.round.RoundStep;
import com.weltetro.module_turntable.TurntableFragment;

import app.callback.CloseCallback;
import app.router.ServiceProviders;

public class DoubleRewardCloseListener implements CloseCallback {

    public final TurntableFragment fragment;
    public final RoundStep step;

    public DoubleRewardCloseListener(TurntableFragment fragment, RoundStep step) {
        this.fragment = fragment;
        this.step = step;
    }

    @Override
    public void onClose(boolean awarded) {
        Log.i("TAG", "11111");
        if (awarded) {
            LoadingDialog.show(fragment.getFragmentManager());
            TurntableFragment.getTimerHandler(fragment).sendEmptyMessageDelayed(4,4000);
            ServiceProviders.getCommonAdProvider().showAd(
                step.sceneIdRedouble,
                fragment.getActivity(),
                new DoubleRewardAdCallback(this)
            );
        } else {
            if (TurntableFragment.getAutoWheelSwitch(fragment).isChecked() && TurntableFragment.isAutoWheelOn(fragment)) {
                TurntableFragment.getSpinButton(fragment).callOnClick();
            }
        }
    }
}
