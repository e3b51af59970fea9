/*
 * Pairs the profile view with its presenter: uploadHead reports onHeadUploaded or
 * onUploadHeadError, and updateUserInfo reports onUserInfoSaved with the user the backend returns
 * or onUpdateInfoError with a message.
 */
package app.core.user.contract;

import com.ralrobex.beltevio_api.bean.UserBean;

import java.io.File;

import app.core.MvpView;
import app.core.Presenter;

/**
 * The profile screen: head upload and the other profile fields.
 */
public interface UserInfoContract {

    interface UserInfoView extends MvpView {
        void onHeadUploaded();

        void onUploadHeadError(String msg);

        void onUserInfoSaved(UserBean userInfo);

        void onUpdateInfoError(String msg);
    }

    interface UserInfoPresenter extends Presenter<UserInfoView> {
        void uploadHead(File head);

        void updateUserInfo(String nickname, String sex, String birthday, String region, String headUploaded);
    }
}
