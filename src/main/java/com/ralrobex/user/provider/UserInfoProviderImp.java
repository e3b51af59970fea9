/*
 * Gives other modules, through the router, read access to the signed-in user's cached profile and
 * a way to replace it. Each getter reads a field straight from the object in the user info holder.
 * Every field getter except getMallRole dereferences that object without a null check, so they
 * expect a logged-in user. isNotLoggedIn only tells whether the holder is empty, and
 * updateUserInfo swaps in a new object parsed from JSON.
 */
package com.ralrobex.user.provider;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.ralrobex.lib_common.rxbus.RxBus;
import com.ralrobex.beltevio_api.bean.UserBean;
import com.provider.lib_provider.user.IUserInfoProvider;

import app.core.user.UserInfoHolder;

@Route(path = "/user/user_service")
public class UserInfoProviderImp implements IUserInfoProvider {
    @Override
    public void init(Context context) {

    }

    @Override
    public int getCoin() {
        return UserInfoHolder.get().coin;
    }

    @Override
    public String getNickname() {
        String nickName = UserInfoHolder.get().nickname;
        // Both null and empty nicknames become an empty string, so this getter never returns null.
        if (TextUtils.isEmpty(nickName)) {
            nickName = "";
        }
        return nickName;
    }

    @Override
    public String getMobile() {
        return UserInfoHolder.get().mobile;
    }

    @Override
    public String getBirthday() {
        return UserInfoHolder.get().birthday;
    }

    @Override
    public String getAvatar() {
        return UserInfoHolder.get().avatar;
    }

    @Override
    public double getCoinCost() {
        return UserInfoHolder.get().coinCost;
    }

    @Override
    public String getQrCode() {
        return UserInfoHolder.get().qrCode;
    }

    @Override
    public double getMoney() {
        return UserInfoHolder.get().money;
    }

    @Override
    public String getRegion() {
        return UserInfoHolder.get().region;
    }

    @Override
    public String getInvitation() {
        return UserInfoHolder.get().invitation;
    }

    @Override
    public String getSex() {
        return UserInfoHolder.get().sex;
    }

    @Override
    public String getUid() {
        return UserInfoHolder.get().uid;
    }

    @Override
    public boolean isNotLoggedIn() {
        // Login is judged only by whether a profile object is held.
        return UserInfoHolder.get() == null;
    }

    @Override
    public void updateUserInfo(String str) {
        // The held profile is replaced as a whole, not merged, so fields missing from the JSON
        // keep Gson's defaults in the new object.
        UserBean currentUserBean = new Gson().fromJson(str, UserBean.class);
        UserInfoHolder.save(currentUserBean);
        // The post comes after the save, so listeners on the user_info_updated tag read the new
        // profile.
        RxBus.getDefault().post("user_info_updated", null);
    }

    @Override
    public String getMallRole() {
        // The login check comes first, so this getter is the one that can be called before login;
        // it then yields an empty string.
        return isNotLoggedIn() ? "" : UserInfoHolder.get().mallRole;
    }
}
