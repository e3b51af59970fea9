/*
 * Declares the third-party login contract: a view that receives result beans, messages and errors
 * paired with a runnable, and a presenter that logs in with platform account details, optionally
 * with a callback.
 */
package app.api;

import com.ralrobex.lib_common.base.BaseBean;

import app.core.MvpView;
import app.core.Presenter;

public interface ApiContract {
    interface ThirdLoginView extends MvpView {
        void onResult(BaseBean baseBean);

        void showMessage(String message);

        void handleError(Throwable throwable, Runnable runnable);
    }

    interface ThirdLoginContract extends Presenter<ThirdLoginView>{

        void login(String accessToken, String unionid, String nickname, String platForm, String portrait, String sex);

        void loginWithCallback(String accessToken, String unionid, String nickname, String platForm, String portrait, String sex, Runnable callback);

    }
}
