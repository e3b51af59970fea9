/*
 * Builds a form from the six account fields and sends it as one thirdLogin request. The answer
 * goes to the attached view only when that view also implements LoginContract.LoginCallback. The
 * subscription is handed to addDisposable.
 */
package app.core.user.presenter;

import com.ralrobex.beltevio_api.net.ApiHelper;

import java.util.HashMap;
import java.util.Map;

import app.core.BasePresenter;
import app.core.MvpView;
import app.core.user.contract.LoginContract;

/**
 * Sends an authorised third-party account to the backend (thirdLogin). Serves the login screen and
 * the third-login service; the result goes to whichever callback is attached.
 */
public class LoginPresenterImpl extends BasePresenter<MvpView> implements LoginContract.LoginPresenter {

    @Override
    public void thirdLogin(String accessToken, String unionId, String nickname, String platform, String avatar, String sex) {
        Map<String, String> params = new HashMap<>();
        params.put("accesstoken", accessToken);
        params.put("unionId", unionId);
        params.put("nickname", nickname);
        params.put("platform", platform);
        params.put("avatar", avatar);
        params.put("sex", sex);
        addDisposable(ApiHelper.toSubscribe(ApiHelper.getRequest().thirdLogin(ApiHelper.getText(params)),
                response -> {
                    // The view is typed only as MvpView, so the cast is guarded. Because
                    // instanceof is false for null, a detached view or one that is not a callback
                    // silently drops the result.
                    if (view instanceof LoginContract.LoginCallback) {
                        ((LoginContract.LoginCallback) view).onLoginSuccess(response.getData());
                    }
                }, e -> {
                    if (view instanceof LoginContract.LoginCallback) {
                        ((LoginContract.LoginCallback) view).onLoginFailed(e.getMessage());
                    }
                }));
    }
}
