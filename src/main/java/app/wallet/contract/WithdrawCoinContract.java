/*
 * Splits the coin-claim step into a presenter with one request call and a view that gets either
 * the result bean or the raw Throwable.
 */
package app.wallet.contract;

import com.ralrobex.beltevio_api.bean.wallet.WithdrawGetCoinBean;

import app.core.MvpView;
import app.core.Presenter;

public interface WithdrawCoinContract {


    interface WithdrawCoinPresenter extends Presenter<WithdrawCoinView> {

        void requestWithdrawCoin();
    }

    interface WithdrawCoinView extends MvpView {
        void getCoinSuccess(WithdrawGetCoinBean bean);

        void getCoinError(Throwable e);
    }


}
