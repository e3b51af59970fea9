/*
 * An ARouter service over the stored login record: getters for the account, flags given as strings
 * or booleans, and setters for visitor, new-user and login state.
 */
package com.provider.lib_provider.login;

import com.alibaba.android.arouter.facade.template.IProvider;

/** Stored login info (route /login/logininfoservice). */
public interface LoginInfoProvider extends IProvider {
    void setVisitor(String visitor);

    String getMobile();

    String getNickname();

    String getAvatar();

    String getSex();

    String getMallRole();

    void clearLoginInfo();

    String getUid();

    /**
     * Flags such as need-bind, new-user and the visitor flag come back as strings, so compare them
     * as text.
     */
    String getNeedBind();

    boolean isVisitor();

    String getVisitorFlag();

    String getToken();

    String getNewUser();

    void setNewUser(String newUser);

    boolean needWechatLogin();

    String getLoginType();

    String getLoginState();

    void setLoginState(String state);

    void updateLoginInfo(String state);
}
