/*
 * Routed provider that exposes the current login session. Most getters read fields of
 * UserSession's login info, while the login type lives in shared preferences and the bind state in
 * the global DAO table. needWechatLogin combines the preference value with the table value.
 * clearLoginInfo clears all three stores together.
 */
package com.ralrobex.beltevio_api.provider;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.provider.lib_provider.login.LoginInfoProvider;

import app.config2.UserSession;
import app.common.util.AppContextHolder;
import app.core.base.util.SpHelper;
import app.db.DbManager;

@Route(path = "/login/logininfoservice")
public class LoginInfoProviderImp implements LoginInfoProvider {
    @Override
    public void init(Context context) {

    }

    @Override
    public void setVisitor(String s) {
        // A null or empty flag is treated as visitor "1".
        if(TextUtils.isEmpty(s)){
            s = "1";
        }
        // Saves only when the flag actually changes, so repeating the same value skips the write.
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
    public void clearLoginInfo() {
        // Clears the session, the bind state key and the loginType preference together. Afterwards
        // getLoginType returns its "" default.
        UserSession.clearLoginInfo();
        DbManager.getGlobalDao().remove(KEY_LOGIN_STATE);
        SpHelper.remove(AppContextHolder.getContext(), "loginType");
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
        // Only the exact string "1" counts as a visitor; null or any other value does not.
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
        // Changes the in-memory login info only; unlike setVisitor, it does not call
        // saveLoginInfo.
        UserSession.getLoginInfo().newUser = newUser;
    }

    /** Global-table key of the bind state: "0" once the account is bound to WeChat. */
    public static final String KEY_LOGIN_STATE = "loginState";

    /**
     * A WeChat login is needed before the gated pages while the account neither logged in with
     * WeChat (SP loginType "1") nor was bound to it afterwards (login state "0").
     */
    @Override
    public boolean needWechatLogin() {
        // Example: loginType "2" with state "1" gives true, loginType "2" with state "0" gives
        // false, and loginType "1" gives false whatever the state.
        return !"1".equals(getLoginType()) && !"0".equals(getLoginState());
    }

    @Override
    public String getLoginType() {
        return SpHelper.getString(AppContextHolder.getContext(), "loginType", "");
    }

    @Override
    public String getLoginState() {
        // needWechatLogin treats any value other than "0" here as not bound.
        return DbManager.getGlobalDao().get(KEY_LOGIN_STATE);
    }

    @Override
    public void setLoginState(String state) {
        DbManager.getGlobalDao().put(KEY_LOGIN_STATE, state);
    }

    @Override
    public void updateLoginInfo(String state) {
        // Only forwards to setLoginState; the session fields are left unchanged.
        setLoginState(state);
    }

    @Override
    public String getVisitorFlag() {
        // Returns the raw stored flag, whereas isVisitor reduces it to a boolean.
        return UserSession.getLoginInfo().isVisitor;
    }
}
