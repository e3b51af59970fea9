/*
 * Sends one sendSms request for the phone with the fixed type login, and reports onCodeSent or
 * onSendCodeFailed to the attached view.
 */
package app.core.user.presenter;

import com.ralrobex.beltevio_api.net.ApiHelper;

import java.util.HashMap;
import java.util.Map;

import app.core.BasePresenter;
import app.core.user.contract.ResendCodeContract;

/**
 * Asks the backend to send the login code to the phone again (sendSms, type "login").
 */
public class ResendCodePresenterImpl extends BasePresenter<ResendCodeContract.ResendCodeView> implements ResendCodeContract.ResendCodePresenter {

    @Override
    public void resendCode(String phone) {
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("type", "login");
        addDisposable(ApiHelper.toSubscribe(ApiHelper.getRequest().sendSms(ApiHelper.getText(params)),
                bean -> {
                    // The view can be detached before the answer arrives, so both callbacks check
                    // it for null and drop the result when it is gone.
                    if (view != null) view.onCodeSent();
                }, e -> {
                    if (view != null) view.onSendCodeFailed(e.getMessage());
                }));
    }
}
