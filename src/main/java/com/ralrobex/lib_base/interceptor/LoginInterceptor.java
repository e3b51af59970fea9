/*
 * Decides, for each route navigation, whether a login step must run before it goes on. Only paths
 * in loginRequiredPaths are checked. The webview route is narrowed by its "path" extra and the
 * scratch-card routes by their "needLogin" extra. When a check still applies, the login info
 * provider is asked whether a WeChat login is needed. If it is, the callback is handed to a WeChat
 * platform-info request; otherwise navigation continues at once.
 */
package com.ralrobex.lib_base.interceptor;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Interceptor;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.provider.lib_provider.login.LoginInfoProvider;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import app.core.App;
import app.login.ThirdLoginListener;
import app.router.ServiceProviders;
import app.common.util.AppContextHolder;

import java.util.ArrayList;

@Interceptor(name = "登录拦截器", priority = 1)
public class LoginInterceptor implements IInterceptor {

    // 需要登录才能进入的路由
    public static ArrayList<String> loginRequiredPaths = new ArrayList<>();

    static {
        // Matched exactly against Postcard.getPath(); a path not listed here skips every check
        // below.
        loginRequiredPaths.add("/wallet/activity_withdraw");
        loginRequiredPaths.add("/base/webview_activity");
        loginRequiredPaths.add("/welfare/scratch_card2");
        loginRequiredPaths.add("/welfare/scratch_card3");
    }

    // webview 中需要登录的页面
    public static ArrayList<String> webviewLoginPaths = new ArrayList<>();

    static {
        webviewLoginPaths.add("history");
        webviewLoginPaths.add("store");
    }

    @Override
    public void process(Postcard postcard, InterceptorCallback callback) {
        String path = postcard.getPath();
        // Each early branch calls onContinue and returns, so the callback is settled only once per
        // navigation.
        if (!loginRequiredPaths.contains(path)) {
            callback.onContinue(postcard);
            return;
        }

        if (path.equals("/base/webview_activity")) {
            Bundle extras = postcard.getExtras();
            // With no extras at all, the webview route falls through to the login check rather
            // than continuing.
            if (extras != null) {
                String webviewPath = extras.getString("path");
                // The sub-path must match an entry exactly: "history" needs login, while an empty
                // path or "history/detail" continues without it.
                if (TextUtils.isEmpty(webviewPath) || !webviewLoginPaths.contains(webviewPath)) {
                    callback.onContinue(postcard);
                    return;
                }
            }
        }

        if (path.equals("/welfare/scratch_card2") || path.equals("/welfare/scratch_card3")) {
            Bundle extras = postcard.getExtras();
            // A scratch card with null extras goes on to the login check; with extras but no
            // "needLogin" key, the false default lets it continue.
            if (extras != null) {
                boolean needLogin = extras.getBoolean("needLogin", false);
                // 刮刮卡 会传是否要登录
                if (!needLogin) {
                    callback.onContinue(postcard);
                    return;
                }
            }
        }

        LoginInfoProvider unLockLoginInfoProvider = ServiceProviders.getLoginInfoProvider();
        // On this branch the callback is not called here; the callback, provider and postcard are
        // all passed to ThirdLoginListener.
        if (unLockLoginInfoProvider.needWechatLogin()) {
            Activity activity = App.getInstance().getActivity();
            UMShareAPI.get(AppContextHolder.getAppContext())
                    .getPlatformInfo(activity, SHARE_MEDIA.WEIXIN, new ThirdLoginListener(this, callback, unLockLoginInfoProvider, postcard));
        } else {
            callback.onContinue(postcard);
        }
    }

    @Override
    public void init(Context context) {
    }

}
