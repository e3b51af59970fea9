/*
 * Pairs the resend-code request with the view's sent and failed callbacks.
 */
package app.core.user.contract;

import app.core.MvpView;
import app.core.Presenter;

/**
 * Sending the SMS code of a phone login again.
 */
public interface ResendCodeContract {

    interface ResendCodeView extends MvpView {
        void onSendCodeFailed(String msg);

        void onCodeSent();
    }

    interface ResendCodePresenter extends Presenter<ResendCodeView> {
        /**
         * The result comes back only through onCodeSent or onSendCodeFailed.
         */
        void resendCode(String phone);
    }
}
