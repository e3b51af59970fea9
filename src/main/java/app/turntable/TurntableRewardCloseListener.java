/*
 * On every close, whatever awarded is, it shows the loading dialog, posts message 4 to the
 * fragment's timer handler with a 4000 ms delay, and requests the ad for step.sceneIdTurnTable. It
 * passes a TurntableAdCallback, which reaches the fragment and its views through this listener's
 * fields.
 */
package app.turntable;

import com.ralrobex.lib_base.widget.LoadingDialog;
import com.ralrobex.beltevio_api.bean.round.RoundStep;
import com.weltetro.module_turntable.TurntableFragment;

import app.callback.CloseCallback;
import app.router.ServiceProviders;

public class TurntableRewardCloseListener implements CloseCallback {

    public final TurntableFragment fragment;
    public final RoundStep step;

    public TurntableRewardCloseListener(TurntableFragment fragment, RoundStep step) {
        this.fragment = fragment;
        this.step = step;
    }

    @Override
    public void onClose(boolean awarded) {
        LoadingDialog.show(fragment.getFragmentManager());
        TurntableFragment.getTimerHandler(fragment).sendEmptyMessageDelayed(4, 4000);
        ServiceProviders.getCommonAdProvider().showAd(
            step.sceneIdTurnTable,
            fragment.getActivity(),
            new TurntableAdCallback(this)
        );
    }
}
