/*
 * Starts a third-party login for callers that reach this class through the router. The login type
 * string picks a social platform, and a new login presenter is attached to a callback view. The
 * platform profile request then starts with an auth listener that shares that same presenter. Both
 * the view and the listener hold the caller's callback only through one weak reference.
 */
package com.ralrobex.user.provider;

import android.app.Activity;
import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.provider.lib_provider.user.IThirdLoginProvider;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import app.core.user.presenter.LoginPresenterImpl;
import user.thirdlogin.ThirdLoginAuthListener;

import java.lang.ref.WeakReference;

@Route(path = "/user/third_login_service")
public class ThirdLoginProviderImpl implements IThirdLoginProvider {
    @Override
    public void init(Context context) {

    }

    @Override
    public void thirdLogin(Activity activity, String loginType, IThirdLoginProvider.ThirdLoginCallback listener) {
        // valueOf needs the exact enum constant name, such as WEIXIN, and throws
        // IllegalArgumentException for any other string before any work starts.
        SHARE_MEDIA shareMedia = SHARE_MEDIA.valueOf(loginType);
        WeakReference<IThirdLoginProvider.ThirdLoginCallback> weakListener = new WeakReference<>(listener);

        LoginPresenterImpl presenter = new LoginPresenterImpl();
        presenter.attachView(new user.thirdlogin.ThirdLoginCallback(this, presenter, shareMedia, weakListener));


        UMShareAPI.get(activity).getPlatformInfo(activity, shareMedia, new ThirdLoginAuthListener(this, presenter, weakListener));
    }
}
