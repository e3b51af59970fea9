/*
 * Requests the app index through ApiHelper and forwards the bean or error to the view. The
 * subscription is registered with addDisposable so the base presenter can dispose of it.
 */
package welfare.presenter;

import com.ralrobex.beltevio_api.net.ApiHelper;

import app.core.BasePresenter;
import welfare.contract.AppIndexContract;

public class AppIndexPresenter extends BasePresenter<AppIndexContract.View> implements AppIndexContract.Presenter {

    @Override
    public void appIndex() {
        // Both callbacks use view directly, so a view must be attached when the response arrives.
        addDisposable(ApiHelper.toSubscribe(ApiHelper.getRequest().appIndex(),
                bean -> {
                    view.showAppIndex(bean);
                }, e -> {
                    view.showAppIndexError(e);
                }));
    }

}
