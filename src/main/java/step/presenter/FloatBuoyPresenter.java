/*
 * Calls globalFloatReceive without a body and hands the answer or the failure to the view,
 * skipping both when no view is attached.
 */
package step.presenter;

import com.ralrobex.beltevio_api.net.ApiHelper;

import app.core.BasePresenter;
import app.step.contract.GlobalFloatReceiveContract;

/**
 * Claims the floating buoy's gift (globalFloatReceive) after its video.
 */
public class FloatBuoyPresenter extends BasePresenter<GlobalFloatReceiveContract.View> implements GlobalFloatReceiveContract.Presenter {
    @Override
    public void globalFloatReceive() {
        // The request is tracked through addDisposable, like the other presenters' requests.
        addDisposable(ApiHelper.toSubscribe(ApiHelper.getRequest().globalFloatReceive(), bean -> {
            if (view != null) {
                view.onGlobalFloatReceive(bean);
            }
        }, throwable -> {
            if (view != null) {
                view.onGlobalFloatReceiveError(throwable);
            }
        }));
    }
}
