/*
 * Requests the novice red bag once and passes the bean or the Throwable to the view, if it is
 * still attached.
 */
package app.ui.presenter;

import com.ralrobex.beltevio_api.net.ApiHelper;

import app.core.BasePresenter;
import app.ui.contract.NoviceRedBagContract;

public class NoviceRedBagPresenter extends BasePresenter<NoviceRedBagContract.View2> implements NoviceRedBagContract.Presenter {

    @Override
    public void noviceRedBagGet() {
        addDisposable(ApiHelper.toSubscribe(
                ApiHelper.getRequest().noviceRedBagGet(),
                (bean) -> {
                    // A reply that arrives after the view is detached is dropped, not kept for
                    // later.
                    if (view != null) {
                        view.showNoviceRedBag(bean);
                    }
                },
                (err) -> {
                    if (view != null) {
                        view.showNoviceRedBagError(err);
                    }
                }
        ));
    }
}
