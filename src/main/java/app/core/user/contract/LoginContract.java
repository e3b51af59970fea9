/*
 * Pairs the third-party login call with its success and failure callbacks.
 */
package app.core.user.contract;

import com.ralrobex.beltevio_api.bean.LoginInfoBean;

import app.core.MvpView;
import app.core.Presenter;

/**
 * Third-party login (login screen and third-login service): the presenter sends the authorised
 * account to the backend, the callback gets the stored login info or the error message.
 */
public interface LoginContract {

    interface LoginCallback extends MvpView {
        void onLoginSuccess(LoginInfoBean loginInfo);

        void onLoginFailed(String msg);
    }

    interface LoginPresenter extends Presenter<MvpView> {
        /**
         * Takes the platform's token, union id and profile fields as plain strings; the callback
         * alone reports the outcome.
         */
        void thirdLogin(String accessToken, String unionId, String nickname, String platform, String avatar, String sex);
    }
}
