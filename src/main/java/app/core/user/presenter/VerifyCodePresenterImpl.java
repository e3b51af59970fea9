/*
 * Posts the phone and the code as a phoneLogin form, and passes the returned login data, or the
 * error message, to the attached view.
 */
package app.core.user.presenter;

import com.ralrobex.beltevio_api.net.ApiHelper;

import java.util.HashMap;
import java.util.Map;

import app.core.BasePresenter;
import app.core.user.contract.VerifyCodeContract;

/**
 * Phone login: the backend checks the code against the one it sent and answers the login info.
 */
public class VerifyCodePresenterImpl extends BasePresenter<VerifyCodeContract.VerifyCodeView> implements VerifyCodeContract.VerifyCodePresenter {

    @Override
    public void login(String phone, String code) {
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("code", code);
        addDisposable(ApiHelper.toSubscribe(ApiHelper.getRequest().phoneLogin(ApiHelper.getText(params)),
                response -> {
                    // Both callbacks drop the result when the view has been detached by then.
                    // response.getData() is passed on as is, even when it is null.
                    if (view != null) view.onVerifyLoginSuccess(response.getData());
                }, e -> {
                    if (view != null) view.onVerifyFailed(e.getMessage());
                }));
    }
}
