/*
 * Sends the chosen sign type to the daily sign award endpoint and passes the award bean or the
 * Throwable to the view.
 */
package app.ui.presenter;

import com.ralrobex.beltevio_api.net.ApiHelper;

import app.core.BasePresenter;
import app.ui.contract.DailySignAwardContract;

public class DailySignAwardPresenter extends BasePresenter<DailySignAwardContract.View2> implements DailySignAwardContract.Presenter {

    @Override
    public void dailySignAward(String signType) {
        // ApiHelper.getText turns a SignParams map that holds only signType into the request
        // argument.
        addDisposable(ApiHelper.toSubscribe(
            ApiHelper.getRequest().dailySignAward(ApiHelper.getText(new SignParams(this, signType))),
            (bean) -> {
                if (view != null) {
                    view.showDailySignAward(bean);
                }
            },
            (err) -> {
                if (view != null) {
                    view.showDailySignAwardError(err);
                }
            }
        ));
    }
}
