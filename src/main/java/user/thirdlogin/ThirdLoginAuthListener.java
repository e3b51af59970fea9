/*
 * Handles the authorization result for a third-party login driven through a provider rather than a
 * screen. On success it shows a loading dialog over the current activity when that is an
 * AppCompatActivity, maps the profile to the login request's codes, and calls the presenter's
 * thirdLogin. Cancel and error report to the login listener, held through a weak reference, with
 * codes 3 and 2. ThirdLoginCallback uses code 1 for a failed login, so the three codes tell the
 * stages apart.
 */
package user.thirdlogin;

import android.app.Activity;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.ralrobex.lib_base.widget.LoadingDialog;
import com.ralrobex.lib_common.R;
import com.ralrobex.user.provider.ThirdLoginProviderImpl;
import com.provider.lib_provider.user.IThirdLoginProvider;
import com.umeng.socialize.bean.SHARE_MEDIA;

import app.core.App;
import app.share.BaseShareListener;
import app.common.util.AppContextHolder;
import app.core2.util.LogUtil;
import app.core2.util.ToastUtil;
import app.core.user.contract.LoginContract;

import java.lang.ref.WeakReference;
import java.util.Map;

public class ThirdLoginAuthListener extends BaseShareListener {
    public final ThirdLoginProviderImpl provider;
    public final LoginContract.LoginPresenter presenter;
    public final WeakReference listenerRef;

    public ThirdLoginAuthListener(ThirdLoginProviderImpl provider, LoginContract.LoginPresenter presenter, WeakReference listenerRef) {
        this.provider = provider;
        this.presenter = presenter;
        this.listenerRef = listenerRef;
    }

    @Override
    public void onCancel(SHARE_MEDIA media, int action) {
        // The listener may already have been collected; in that case the outcome is dropped
        // without any report.
        IThirdLoginProvider.LoginListener listener = (IThirdLoginProvider.LoginListener) listenerRef.get();
        if (listener != null) {
            listener.error(3, AppContextHolder.getContext().getString(R.string.cancelled_authorization));
        }
    }

    @Override
    public void onComplete(SHARE_MEDIA media, int action, Map<String, String> data) {
        super.onComplete(media, action, data);
        Activity activity = App.getInstance().getActivity();
        // A null or non-AppCompat activity gets no dialog, and login proceeds the same way.
        if (activity instanceof AppCompatActivity) {
            // The dialog stays up here; ThirdLoginCallback calls LoadingDialog.hide after login
            // succeeds or fails.
            LoadingDialog.show(((AppCompatActivity) activity).getSupportFragmentManager());
        }

        ToastUtil.show(AppContextHolder.getContext().getString(com.ralrobex.user.R.string.authorized_success));
        LogUtil.debug("授权成功");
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
        // Any non-empty gender other than 男 becomes 2, and an empty or missing gender becomes 0.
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
        presenter.thirdLogin(accessToken, uid, name, type, iconurl, sexCode);
    }

    @Override
    public void onError(SHARE_MEDIA media, int action, Throwable throwable) {
        IThirdLoginProvider.LoginListener listener = (IThirdLoginProvider.LoginListener) listenerRef.get();
        if (listener != null) {
            listener.error(2, AppContextHolder.getContext().getString(R.string.failed_authorization) + throwable.getMessage());
        }
    }
}
