/*
 * Declares the withdraw screen's presenter and view. The presenter loads the index, claims coins,
 * starts a WEIXIN authorization and submits a withdrawal. The view has success and error callbacks
 * for these requests: index and coin errors arrive as a Throwable, withdraw errors as text.
 */
package app.wallet.contract;

import com.ralrobex.beltevio_api.bean.WithdrawBean;
import com.ralrobex.beltevio_api.bean.wallet.WithdrawGetCoinBean;
import com.ralrobex.beltevio_api.bean.wallet.WithdrawIndexBean;

import app.core.MvpView;
import app.core.Presenter;

public interface WithdrawContract {

    interface WithdrawPresenter extends Presenter<WithdrawView> {
        void requestWithdrawCoin();

        void requestWithdraw(String id, double money);

        void requestWeChatAuth();

        void requestWithdrawIndex();
    }

    interface WithdrawView extends MvpView {
        void showWithdrawIndex(WithdrawIndexBean bean);

        /**
         * The money here is the amount the presenter was asked to withdraw, passed back unchanged,
         * not a value read from the bean.
         */
        void showWithdraw(double money, WithdrawBean bean);

        void showIndexError(Throwable e);

        void getCoinSuccess(WithdrawGetCoinBean bean);

        void getCoinError(Throwable e);

        void showWithdrawError(String errorMsg);
    }


}
