/*
 * Declares the wallet screen's presenter and view. The presenter loads the wallet index from
 * either of two endpoints and starts a third-party bind. The view shows the index or an error
 * text.
 */
package app.wallet.contract;

import com.ralrobex.beltevio_api.bean.WalletIndexBean;

import app.core.MvpView;
import app.core.Presenter;

public interface WalletContract {

    interface WalletPresenter extends Presenter<WalletView> {

        void requestWalletIndex();

        void requestSecondWalletIndex();

        void thirdBind(String platform);
    }

    interface WalletView extends MvpView {
        void showWalletIndex(WalletIndexBean bean);

        void showWalletError(String errorMsg);
    }


}
