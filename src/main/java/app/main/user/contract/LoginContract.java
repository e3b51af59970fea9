package app.main.user.contract;

import com.ralrobex.beltevio_api.bean.LoginInfoBean;

import app.core.MvpView;
import app.core.Presenter;

/**
 * Third-party login as a service (ThirdLoginProviderImpl): the same presenter as the login screen's,
 * with the callback names the service's view uses.
 */
public interface LoginContract {

    interface LoginCallback extends MvpView {
        void onSuccess(LoginInfoBean loginInfo);

        void onFailure(String msg);
    }

    interface LoginPresenter extends Presenter<MvpView> {
        void thirdLogin(String accessToken, String unionId, String nickname, String platform, String avatar, String sex);
    }
}
