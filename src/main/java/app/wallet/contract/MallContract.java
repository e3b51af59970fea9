/*
 * Pairs a presenter that asks for a mall redirect with a view that receives either the redirect
 * bean or an error message.
 */
package app.wallet.contract;

import com.ralrobex.beltevio_api.bean.MallRedirectBean;

import app.core.MvpView;
import app.core.Presenter;

public interface MallContract {

    interface MallPresenter extends Presenter<MallView> {
        void requestMallRedirect();

    }

    interface MallView extends MvpView {
        void showMallRedirect(MallRedirectBean bean);

        void showError(String message);
    }


}
