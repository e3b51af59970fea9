package com.ralrobex.beltevio_api.provider;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.provider.lib_provider.login.LoginInfoProvider;

import app.config2.UserSession;

@Route(path = "/login/logininfoservice")
public class LoginInfoProviderImp implements LoginInfoProvider {
    @Override
    public void init(Context context) {

    }

    @Override
    public void setVisitor(String s) {
        // Null or empty counts as a visitor, the same as "1".
        if(TextUtils.isEmpty(s)){
            s = "1";
        }
        // Saves the login info only when the flag actually changes, so repeated calls with the
        // same value write nothing.
        if(!s.equals(UserSession.getLoginInfo().isVisitor)){
            UserSession.getLoginInfo().isVisitor = s;
            UserSession.saveLoginInfo(UserSession.getLoginInfo());
        }

    }

    @Override
    public String getMobile() {
        return UserSession.getLoginInfo().mobile;
    }

    @Override
    public String getNickname() {
        return UserSession.getLoginInfo().nickname;
    }

    @Override
    public String getAvatar() {
        return UserSession.getLoginInfo().avatar;
    }

    @Override
    public String getSex() {
        return UserSession.getLoginInfo().sex;
    }

    @Override
    public String getMallRole() {
        return UserSession.getLoginInfo().mallRole;
    }

    @Override
    public void logout() {
        UserSession.clearLoginInfo();
    }

    @Override
    public String getUid() {
        return UserSession.getLoginInfo().uid;
    }

    @Override
    public String getNeedBind() {
        return UserSession.getLoginInfo().needBind;
    }

    @Override
    public boolean isVisitor() {
        // Only the exact string "1" returns true; "0", null or any other value returns false.
        return "1".equals(UserSession.getLoginInfo().isVisitor);
    }

    @Override
    public String getToken() {
        return UserSession.getLoginInfo().token;
    }

    @Override
    public String getNewUser() {
        return UserSession.getLoginInfo().newUser;
    }

    @Override
    public void setNewUser(String newUser) {
        UserSession.getLoginInfo().newUser = newUser;
    }
}
