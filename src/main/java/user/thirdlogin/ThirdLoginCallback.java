/*
 * Receives the presenter's answer to a third-party login request. Both outcomes detach this
 * callback from the presenter, notify the weakly held login listener if it still exists, and hide
 * the loading dialog. Success also stores the login type and the session, and failure reports code
 * 1 with the given message.
 */
package user.thirdlogin;

import com.ralrobex.lib_base.widget.LoadingDialog;
import com.ralrobex.user.provider.ThirdLoginProviderImpl;
import com.ralrobex.beltevio_api.bean.LoginInfoBean;
import com.provider.lib_provider.user.IThirdLoginProvider;
import com.umeng.socialize.bean.SHARE_MEDIA;

import app.config2.UserSession;
import app.common.util.AppContextHolder;
import app.core2.util.LogUtil;
import app.core.base.util.SpHelper;
import app.core.user.contract.LoginContract;

import java.lang.ref.WeakReference;

public class ThirdLoginCallback implements LoginContract.LoginCallback {
    public final ThirdLoginProviderImpl provider;
    public final LoginContract.LoginPresenter presenter;
    public final WeakReference listenerRef;
    public final SHARE_MEDIA shareMedia;

    public ThirdLoginCallback(ThirdLoginProviderImpl provider, LoginContract.LoginPresenter presenter, SHARE_MEDIA shareMedia, WeakReference listenerRef) {
        this.provider = provider;
        this.presenter = presenter;
        this.shareMedia = shareMedia;
        this.listenerRef = listenerRef;
    }

    @Override
    public void onLoginSuccess(LoginInfoBean data) {
        presenter.detachView(this);
        // Stores 1 for WeChat and 2 otherwise, the same rule ThirdLoginAuthListener uses for the
        // type it sends.
        SpHelper.putString(AppContextHolder.getContext(), "loginType", shareMedia == SHARE_MEDIA.WEIXIN ? "1" : "2");
        // Saving comes before listener.success, so a listener that reads UserSession.getLoginInfo
        // sees the new bean.
        UserSession.saveLoginInfo(data);
        IThirdLoginProvider.LoginListener listener = (IThirdLoginProvider.LoginListener) listenerRef.get();
        LogUtil.debug(" ---- 第三方登录成功 listener " + listener);
        if (listener != null) {
            listener.success();
        }
        LoadingDialog.hide();
    }

    @Override
    public void onLoginFailed(String message) {
        presenter.detachView(this);
        IThirdLoginProvider.LoginListener listener = (IThirdLoginProvider.LoginListener) listenerRef.get();
        LogUtil.debug(" ---- 第三方登录失败 listener " + listener);
        if (listener != null) {
            // Code 1 marks a failed login; ThirdLoginAuthListener uses 2 for authorization errors
            // and 3 for cancellation.
            listener.error(1, message);
        }
        LoadingDialog.hide();
    }
}
