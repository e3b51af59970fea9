/*
 * On every close, whether awarded or not, shows a loading dialog, queues handler message 4 for
 * 4000 ms and shows the red bag scene ad. Its RedBagAdCallback handles what follows.
 */
package app.turntable;

import com.ralrobex.lib_base.widget.LoadingDialog;
import com.weltetro.module_turntable.TurntableFragment;

import app.callback.CloseCallback;
import app.router.ServiceProviders;

public class RedBagCloseListener implements CloseCallback {
    public final TurntableFragment fragment;

    public RedBagCloseListener(TurntableFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClose(boolean awarded) {
        LoadingDialog.show(fragment.getFragmentManager());
        TurntableFragment.getHandler(fragment).sendEmptyMessageDelayed(4, 4000);
        // Passing this lets the callback reach the fragment.
        ServiceProviders.getCommonAdProvider().showAd(
                TurntableFragment.getAdConfig(fragment).sceneIdTurnTableRedBag,
                fragment.getActivity(),
                new RedBagAdCallback(this)
        );
    }
}
