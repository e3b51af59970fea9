package app.turntable;

import com.ralrobex.lib_base.widget.LoadingDialog;
import com.weltetro.module_turntable.TurntableFragment;

import app.callback.CloseCallback;
import app.router.ServiceProviders;

public class ShowCloseListener implements CloseCallback {
    public final TurntableFragment fragment;

    public ShowCloseListener(TurntableFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClose(boolean awarded) {
        // If awarded, show the red bag ad behind a loading dialog. Otherwise skip the ad and go
        // straight to the next auto click, under the same conditions.
        if (awarded) {
            LoadingDialog.show(fragment.getFragmentManager());
            TurntableFragment.getHandler(fragment).sendEmptyMessageDelayed(4, 4000);
            ServiceProviders.getCommonAdProvider().showAd(
                    TurntableFragment.getAdConfig(fragment).sceneIdTurnTableRedBag,
                    fragment.getActivity(),
                    new ShowAdCallback(this)
            );
        } else if (TurntableFragment.getCheckBox(fragment).isChecked() && TurntableFragment.isAdAvailable(fragment))
            TurntableFragment.getAdButton(fragment).callOnClick();
    }
}
