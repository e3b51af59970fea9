/*
 * Handles the result of a third-party authorization started from the login screen. Cancel and
 * error hide the loading dialog and then defer to the base listener. Success maps the returned
 * profile to the login request's codes and passes it to the screen's presenter.
 */
package user.login;

import android.text.TextUtils;

import com.ralrobex.lib_base.widget.LoadingDialog;
import com.ralrobex.user.R;
import com.ralrobex.user.ui.LoginActivity;
import com.umeng.socialize.bean.SHARE_MEDIA;

import app.share.BaseShareListener;
import app.core2.util.LogUtil;
import app.core2.util.ToastUtil;

import java.util.Map;

public class LoginAuthListener extends BaseShareListener {

    public final LoginActivity activity;

    public LoginAuthListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(SHARE_MEDIA media, int action) {
        // The dialog is hidden before the base listener runs.
        LoadingDialog.hide();
        super.onCancel(media, action);
    }

    @Override
    public void onComplete(SHARE_MEDIA media, int action, Map<String, String> data) {
        super.onComplete(media, action, data);

        ToastUtil.show(activity.getString(R.string.authorized_success));
        LogUtil.debug("授权成功");
        // Absent keys give null, which is passed on to thirdLogin unchanged.
        String uid = data.get("uid");
        String accessToken = data.get("accessToken");
        String name = data.get("name");
        String type = "2"; // 登录类型 1微信 其他2
        if (media == SHARE_MEDIA.WEIXIN) {
            type = "1";
        }
        String iconurl = data.get("iconurl");
        String sexCode;
        String sex = data.get("gender");
        // Any non-empty gender other than the exact string 男 maps to 2, so 女 and an unrecognized
        // value both give 2.
        if (!TextUtils.isEmpty(sex)) {
            if ("男".equals(sex)) {
                sexCode = "1";
            } else {
                sexCode = "2";
            }
        } else {
            // 用户性别 1=男 2=女 0=未知
            sexCode = "0";
        }
        LoginActivity.getPresenter(activity).thirdLogin(accessToken, uid, name, type, iconurl, sexCode);
    }

    @Override
    public void onError(SHARE_MEDIA media, int action, Throwable throwable) {
        LoadingDialog.hide();
        super.onError(media, action, throwable);
    }
}
