/*
 * Two independent requests. uploadHead posts the file as a multipart part named head and, on
 * success, copies the returned avatar into UserInfoHolder's user. updateUserInfo posts the text
 * fields as a form and hands the returned user to the view. Neither call waits for the other.
 */
package app.core.user.presenter;

import com.ralrobex.beltevio_api.net.ApiHelper;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import app.core.BasePresenter;
import app.core.user.UserInfoHolder;
import app.core.user.contract.UserInfoContract;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Profile: uploads the cropped head (multipart "head"), then saves nickname, sex, birthday and
 * region; the backend answers the updated user.
 */
public class UserInfoPresenterImpl extends BasePresenter<UserInfoContract.UserInfoView> implements UserInfoContract.UserInfoPresenter {

    @Override
    public void uploadHead(File head) {
        // The part is always labelled image/jpeg, whatever the file holds, and the file's own name
        // is sent as the upload name.
        MultipartBody.Part part = MultipartBody.Part.createFormData("head", head.getName(),
                RequestBody.create(MediaType.parse("image/jpeg"), head));
        addDisposable(ApiHelper.toSubscribe(ApiHelper.getRequest().uploadHead(part),
                response -> {
                    // The holder is updated before the view is told, so a view reading
                    // UserInfoHolder in onHeadUploaded already sees the new avatar. A null data
                    // body leaves the old avatar in place.
                    if (response.getData() != null) UserInfoHolder.get().avatar = response.getData().avatar;
                    if (view != null) view.onHeadUploaded();
                }, e -> {
                    if (view != null) view.onUploadHeadError(e.getMessage());
                }));
    }

    @Override
    public void updateUserInfo(String nickname, String sex, String birthday, String region, String headUploaded) {
        Map<String, String> params = new HashMap<>();
        params.put("nickname", nickname);
        params.put("sex", sex);
        params.put("birthday", birthday);
        params.put("region", region);
        // The caller's string is passed through unchanged under the isUploadHead key.
        params.put("isUploadHead", headUploaded);
        addDisposable(ApiHelper.toSubscribe(ApiHelper.getRequest().updateUserInfo(ApiHelper.getText(params)),
                response -> {
                    if (view != null) view.onUserInfoSaved(response.getData());
                }, e -> {
                    if (view != null) view.onUpdateInfoError(e.getMessage());
                }));
    }
}
