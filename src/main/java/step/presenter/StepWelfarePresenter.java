/*
 * Presenter for the welfare and daily sign screen. loadWelfare and loadDailySign each send one
 * request with no body through ApiHelper, register the subscription with addDisposable, and
 * forward the result or error to the view only if a view is attached when the response arrives.
 * The two calls share no state, so they can run in any order or at the same time.
 */
package step.presenter;

import com.ralrobex.beltevio_api.net.ApiHelper;

import app.core.BasePresenter;
import app.step.contract.DailySignContract;

public class StepWelfarePresenter extends BasePresenter<DailySignContract.View> implements DailySignContract.Presenter {
    @Override
    public void loadWelfare() {
        addDisposable(ApiHelper.toSubscribe(ApiHelper.getRequest().welfare(), list -> {
            if (view != null) {
                view.onWelfare(list);
            }
        }, throwable -> {
            if (view != null) {
                view.onWelfareError(throwable);
            }
        }));
    }

    @Override
    public void loadDailySign() {
        // Same pattern as loadWelfare: a success goes to onDailySign and a failure to
        // onDailySignError.
        addDisposable(ApiHelper.toSubscribe(ApiHelper.getRequest().dailySign(), bean -> {
            if (view != null) {
                view.onDailySign(bean);
            }
        }, throwable -> {
            if (view != null) {
                view.onDailySignError(throwable);
            }
        }));
    }
}
