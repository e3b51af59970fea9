/*
 * Handles the close of an ad tied to one RoundStep. On an award it shows a loading dialog, queues
 * handler message 4 and shows the redouble scene ad, whose DoubleAdCallback later requests the
 * doubled step. Without an award it clicks the ad button again when the checkbox is checked and an
 * ad is available.
 */
package app.turntable;

import android.util.Log;

import com.ralrobex.lib_base.widget.LoadingDialog;
import com.ralrobex.beltevio_api.bean.round.RoundStep;
import com.weltetro.module_turntable.TurntableFragment;

import app.callback.CloseCallback;
import app.router.ServiceProviders;

public class DoubleCloseListener implements CloseCallback {
    public final TurntableFragment fragment;
    public final RoundStep step;

    public DoubleCloseListener(TurntableFragment fragment, RoundStep step) {
        this.fragment = fragment;
        this.step = step;
    }

    @Override
    public void onClose(boolean awarded) {
        Log.i("TAG", "11111");
        // If awarded, show the doubling scene ad behind a loading dialog, with message 4 queued
        // for 4000 ms. Otherwise continue auto clicking if allowed.
        if (awarded) {
            LoadingDialog.show(fragment.getFragmentManager());
            TurntableFragment.getHandler(fragment).sendEmptyMessageDelayed(4, 4000);
            // The callback keeps this listener so its success handler can read both step and
            // fragment.
            ServiceProviders.getCommonAdProvider().showAd(
                    TurntableFragment.getAdConfig(fragment).sceneIdRedouble,
                    fragment.getActivity(),
                    new DoubleAdCallback(this)
            );
        } else if (TurntableFragment.getCheckBox(fragment).isChecked() && TurntableFragment.isAdAvailable(fragment))
            TurntableFragment.getAdButton(fragment).callOnClick();
    }
}
