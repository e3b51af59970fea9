/*
 * Requests the mall redirect one call at a time and hands the view either the bean or the error's
 * message.
 */
package app.wallet.presenter;

import com.ralrobex.beltevio_api.bean.MallRedirectBean;
import com.ralrobex.beltevio_api.net.ApiHelper;

import app.core.BasePresenter;
import app.wallet.contract.MallContract;
import io.reactivex.functions.Consumer;

public class MallPresenterImpl extends BasePresenter<MallContract.MallView> implements MallContract.MallPresenter {

    /**
     * True while a redirect request is in flight. It is set before subscribing and cleared in both
     * callbacks, after the view has been told.
     */
    public boolean requesting;

    @Override
    public void requestMallRedirect() {
        // A call made while a request is pending is dropped, not queued.
        if (requesting) {
            return;
        }
        requesting = true;
        addDisposable(ApiHelper.toSubscribe(ApiHelper.getRequest().mallRedirect(), new Consumer<MallRedirectBean>() {
            @Override
            public void accept(MallRedirectBean mallRedirectBean) throws Exception {
                view.showMallRedirect(mallRedirectBean);
                requesting = false;
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                view.showError(throwable.getMessage());
                requesting = false;
            }
        }));

    }
}
