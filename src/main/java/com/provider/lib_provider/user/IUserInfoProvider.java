/*
 * An ARouter service over the user profile: getters for profile fields and balances, isNotLoggedIn
 * for the sign-in state, and updateUserInfo, which takes a JSON string.
 */
package com.provider.lib_provider.user;

import com.alibaba.android.arouter.facade.template.IProvider;

/** The signed-in user's profile and balances (route /user/user_service). */
public interface IUserInfoProvider extends IProvider {
    int getCoin();

    String getNickname();

    String getMobile();

    String getBirthday();

    String getAvatar();

    /**
     * The coin count is an int, while coin cost and money are doubles.
     */
    double getCoinCost();

    String getQrCode();

    double getMoney();

    String getRegion();

    String getInvitation();

    String getSex();

    String getUid();

    boolean isNotLoggedIn();

    /** WebUrls' name for isNotLoggedIn. */
    default boolean isGuest() { return isNotLoggedIn(); }

    void updateUserInfo(String json);

    String getMallRole();
}
