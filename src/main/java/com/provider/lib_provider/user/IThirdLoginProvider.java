/*
 * An ARouter service for third-party sign-in: thirdLogin reports back through its callback, either
 * success or an error code with its message.
 */
package com.provider.lib_provider.user;

import android.app.Activity;

import com.alibaba.android.arouter.facade.template.IProvider;

/** Sign-in through a third party (route /user/third_login_service). */
public interface IThirdLoginProvider extends IProvider {
    void thirdLogin(Activity activity, String loginType, ThirdLoginCallback listener);

    interface LoginListener {
        void success();

        void error(int code, String message);
    }

    interface ThirdLoginCallback extends LoginListener {
    }
}
