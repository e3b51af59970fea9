/*
 * Pairs the code-entry view with its presenter: login(phone, code) ends in onVerifyLoginSuccess
 * with the login info or in onVerifyFailed with the error text.
 */
package app.core.user.contract;

import com.ralrobex.beltevio_api.bean.LoginInfoBean;

import app.core.MvpView;
import app.core.Presenter;

/**
 * Phone login with the SMS code the backend sent.
 */
public interface VerifyCodeContract {

    interface VerifyCodeView extends MvpView {
        void onVerifyLoginSuccess(LoginInfoBean loginInfo);

        void onVerifyFailed(String msg);
    }

    interface VerifyCodePresenter extends Presenter<VerifyCodeView> {
        void login(String phone, String code);
    }
}
