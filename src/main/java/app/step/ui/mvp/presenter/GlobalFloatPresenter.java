/*
 * Serves the floating buoy through two independent requests, one for its configuration and one for
 * the gift claim. Each subscription is registered with addDisposable, and its bean or its error
 * goes to its own view callback when a view is attached.
 */
package app.step.ui.mvp.presenter;

import com.ralrobex.beltevio_api.net.ApiHelper;

import app.core.BasePresenter;
import app.step.contract.GlobalFloatConfContract;

/**
 * The walk tab's floating buoy: its configuration (globalFloatConf) and the gift claim
 * (globalFloatReceive), each with its own callbacks.
 */
public class GlobalFloatPresenter extends BasePresenter<GlobalFloatConfContract.View> implements GlobalFloatConfContract.Presenter {
    @Override
    public void globalFloatConf() {
        addDisposable(ApiHelper.toSubscribe(ApiHelper.getRequest().globalFloatConf(), bean -> {
            if (view != null) {
                view.onGlobalFloatConf(bean);
            }
        }, throwable -> {
            if (view != null) {
                view.onGlobalFloatConfError(throwable);
            }
        }));
    }

    @Override
    public void globalFloatReceive() {
        // Errors of the claim reach onGlobalFloatReceiveError only, never the configuration error
        // callback.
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
