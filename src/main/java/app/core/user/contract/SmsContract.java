/*
 * Pairs one SMS request method with callbacks for a sent code, a bind result and a request error.
 */
package app.core.user.contract;

import app.core.MvpView;
import app.core.Presenter;

/**
 * SMS requests of the phone bind: type "sendSms" sends a code, type "bind" binds the phone with
 * the code entered.
 */
public interface SmsContract {

    interface SmsView extends MvpView {
        void onSmsSent();

        void onBindFailed(String msg);

        void onSmsError(Throwable e);

        void onBindSuccess();
    }

    interface SmsPresenter extends Presenter<SmsView> {
        /**
         * The type selects the action; code is the entered code, used when binding.
         */
        void sendSms(String phone, String type, String code, String loginpf);
    }
}
