/*
 * Claims the daily withdraw coin reward and hands the view either the bean or the Throwable.
 */
package app.wallet.presenter;

import com.ralrobex.beltevio_api.net.ApiHelper;

import app.core.BasePresenter;
import app.wallet.contract.WithdrawCoinContract;

public class WithdrawCoinPresenterImpl extends BasePresenter<WithdrawCoinContract.WithdrawCoinView> implements WithdrawCoinContract.WithdrawCoinPresenter {
    @Override
    public void requestWithdrawCoin() {
        addDisposable(ApiHelper.toSubscribe(ApiHelper.getRequest().dailyWithdrawGetCoin(), bean -> {
            // Each callback skips the view when it is null, so a response that arrives with no
            // view set is dropped.
            if (view != null) {
                view.getCoinSuccess(bean);
            }
        }, e -> {
            if (null != view) {
                view.getCoinError(e);
            }

        }));
    }
}
