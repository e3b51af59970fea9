/*
 * Runs two independent requests, daily sign and common load, each as its own disposable. Either
 * one may be started without the other. The results go to matching view callbacks, and a null view
 * drops the result.
 */
package app.ui.presenter;

import com.ralrobex.beltevio_api.net.ApiHelper;

import app.core.BasePresenter;
import app.ui.contract.DailySignContract;

public class DailySignPresenter extends BasePresenter<DailySignContract.View2> implements DailySignContract.Presenter {

    @Override
    public void requestDailySign() {
        // The subscription goes through addDisposable, so the base presenter can dispose of it.
        // The null check on view covers replies that arrive after detach.
        addDisposable(ApiHelper.toSubscribe(
                ApiHelper.getRequest().dailySign(),
                (dailySign) -> {
                    if (view != null) {
                        view.showDailySign(dailySign);
                    }
                },
                (err) -> {
                    if (view != null) {
                        view.showDailySignError(err);
                    }
                }
        ));
    }

    @Override
    public void commonLoad() {
        // Common load follows the same pattern, and its result or error is reported through a
        // separate pair of view callbacks.
        addDisposable(ApiHelper.toSubscribe(
                ApiHelper.getRequest().commonLoad(),
                (commonLoad) -> {
                    if (view != null) {
                        view.showCommonLoad(commonLoad);
                    }
                },
                (err) -> {
                    if (view != null) {
                        view.showCommonLoadError(err);
                    }
                }
        ));
    }
}
