/*
 * Handles the result of a social-platform authorization started from the settings screen. On
 * success it shows a toast, maps the fields the platform returns to the bind arguments and calls
 * login on the activity's account presenter. Cancel and error only hide the loading dialog after
 * passing the event to the base listener.
 */
package settings;

import android.text.TextUtils;

import com.ralrobex.lib_base.R;
import com.ralrobex.lib_base.setting.SettingActivity;
import com.ralrobex.lib_base.widget.LoadingDialog;
import com.umeng.socialize.bean.SHARE_MEDIA;

import app.share.BaseShareListener;
import app.core2.util.LogUtil;
import app.core2.util.ToastUtil;

import java.util.Map;

public class ShareAuthListener extends BaseShareListener {
    public final SettingActivity activity;

    public ShareAuthListener(SettingActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media, int i) {
        LoadingDialog.hide();
        super.onCancel(share_media, i);
    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
        super.onComplete(platform, action, data);
        ToastUtil.show(activity.getString(R.string.lib_base_authorized_success));
        LogUtil.log("授权成功");
        // The platform's uid is passed as the unionId argument of login.
        String openid = data.get("uid");
        String accessToken = data.get("accessToken");
        String nickName = data.get("name");
        // Any platform other than WeChat is sent as "2", the value LoginPresenter treats as
        // needing a unionid lookup from the access token.
        String loginType = platform == SHARE_MEDIA.WEIXIN ? "1" : "2";
        String avatar = data.get("iconurl");
        String gender = data.get("gender");
        // Gender maps to "1" for the value 男, "2" for any other non-empty value and "0" when
        // missing or empty.
        String sex = TextUtils.isEmpty(gender) ? "0" : "男".equals(gender) ? "1" : "2";
        SettingActivity.getAccountPresenter(activity).login(accessToken, openid, nickName, loginType, avatar, sex);
    }

    @Override
    public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
        // The error is passed to the base class through onCancel, then the loading dialog is
        // hidden.
        super.onCancel(share_media, i);
        LoadingDialog.hide();
    }
}
