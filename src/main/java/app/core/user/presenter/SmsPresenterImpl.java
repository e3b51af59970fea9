/*
 * One sendSms request serves two flows chosen by type: with type bind the answer goes to the bind
 * callbacks, and with any other type it goes to the code-sent callbacks.
 */
package app.core.user.presenter;

import com.ralrobex.beltevio_api.net.ApiHelper;

import java.util.HashMap;
import java.util.Map;

import app.core.BasePresenter;
import app.core.user.contract.SmsContract;

/**
 * Phone bind: "sendSms" asks for a code, "bind" binds the phone with the code entered.
 */
public class SmsPresenterImpl extends BasePresenter<SmsContract.SmsView> implements SmsContract.SmsPresenter {

    @Override
    public void sendSms(String phone, String type, String code, String loginpf) {
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("type", type);
        params.put("code", code);
        params.put("loginpf", loginpf);
        // Decided once before the request and captured by both lambdas, so the callback pair
        // always matches the type that was sent. The match is case-sensitive, so Bind counts as a
        // plain send.
        boolean bind = "bind".equals(type);
        addDisposable(ApiHelper.toSubscribe(ApiHelper.getRequest().sendSms(ApiHelper.getText(params)),
                bean -> {
                    if (view == null) return;
                    if (bind) {
                        view.onBindSuccess();
                    } else {
                        view.onSmsSent();
                    }
                }, e -> {
                    if (view == null) return;
                    if (bind) {
                        view.onBindFailed(e.getMessage());
                    } else {
                        // Unlike onBindFailed, which gets only the message, onSmsError receives
                        // the throwable itself.
                        view.onSmsError(e);
                    }
                }));
    }
}
