/*
 * Authorization listener behind a login route interceptor: it turns the platform's user map into
 * bind parameters, sends the bind request, and then either lets the route continue or interrupts
 * it.
 */
package app.login;

import android.text.TextUtils;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.ralrobex.lib_base.interceptor.LoginInterceptor;
import com.ralrobex.lib_common.rxbus.RxBus;
import com.ralrobex.beltevio_api.net.ApiHelper;
import com.provider.lib_provider.login.LoginInfoProvider;
import com.umeng.socialize.bean.SHARE_MEDIA;

import app.share.BaseShareListener;
import app.core2.util.LogUtil;
import app.core2.util.ToastUtil;

import io.reactivex.Observable;

import java.util.Map;

/**
 * 三方平台授权回调
 */
public class ThirdLoginListener extends BaseShareListener {

    public final LoginInterceptor loginInterceptor;
    public final InterceptorCallback callback;
    public final LoginInfoProvider loginInfoProvider;
    public final Postcard postcard;

    public ThirdLoginListener(LoginInterceptor loginInterceptor, InterceptorCallback callback, LoginInfoProvider loginInfoProvider, Postcard postcard) {
        this.loginInterceptor = loginInterceptor;
        this.callback = callback;
        this.loginInfoProvider = loginInfoProvider;
        this.postcard = postcard;
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media, int i) {
        super.onCancel(share_media, i);

        // Cancelling authorization interrupts the pending route.
        callback.onInterrupt(new RuntimeException("取消授权"));
    }

    @Override
    public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
        super.onComplete(share_media, i, map);

        LogUtil.log("授权成功");
        String unionId = map.get("uid");
        String accessToken = map.get("accessToken");
        String nickname = map.get("name");
        // WeChat maps to "1" and every other platform to "2".
        String platForm = share_media == SHARE_MEDIA.WEIXIN ? "1" : "2";
        String portrait = map.get("iconurl");
        String sex = map.get("gender");
        // Gender is coded as text: null or empty becomes "0", "男" becomes "1", and any other
        // value, such as "女", becomes "2".
        if (TextUtils.isEmpty(sex)) {
            sex = "0";
        } else {
            if ("男".equals(sex)) {
                sex = "1";
            } else {
                sex = "2";
            }
        }

        Observable bindRequest =
                ApiHelper.getRequest().thirdBind(ApiHelper.getText(new LoginParams(
                        this, accessToken, unionId, nickname, platForm, portrait, sex)));

        // On success the wallet UI event is posted, login state is set to "0" and the route
        // continues with the stored postcard; on failure the message is toasted and the route is
        // interrupted with the error.
        ApiHelper.toSubscribe(bindRequest, data -> {
            RxBus.getDefault().post("translate_wallet_ui", null);
            loginInfoProvider.setLoginState("0");
            callback.onContinue(postcard);
        }, throwable -> {
            throwable.printStackTrace();
            ToastUtil.show(throwable.getMessage());
            callback.onInterrupt(throwable);
        });
    }

    @Override
    public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
        super.onError(share_media, i, throwable);
        // Authorization errors interrupt the route with a fixed message, not the platform's
        // throwable.
        callback.onInterrupt(new RuntimeException("授权出错"));
    }
}
