/*
 * Claims the stay award through ApiHelper and forwards the bean or the Throwable to the view.
 * Results are skipped when no view is attached. The subscription is registered with addDisposable.
 */
package welfare.presenter;

import com.ralrobex.beltevio_api.net.ApiHelper;

import app.core.BasePresenter;
import welfare.contract.ToStayAwardContract;

public class ToStayAwardPresenter extends BasePresenter<ToStayAwardContract.View> implements ToStayAwardContract.Presenter {

    @Override
    public void toStayAwardReceive() {
        // The request takes no parameters, so calling this twice sends two independent claims.
        addDisposable(ApiHelper.toSubscribe(ApiHelper.getRequest().toStayAwardReceive(),
                bean -> {
                    if (view != null) view.showToStayAward(bean);
                }, e -> {
                    if (view != null) view.showToStayAwardError(e);
                }));
    }

}
