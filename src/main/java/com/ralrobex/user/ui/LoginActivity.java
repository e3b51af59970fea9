/*
 * Login screen that signs the user in through WeChat. A tap only proceeds if the agreement box is
 * ticked and the tap is not throttled; it then shows a loading dialog and asks the social SDK for
 * the WeChat profile, passing an auth listener bound to this activity. The presenter built in
 * initPresenter answers through onLoginSuccess or onLoginFailed. On success the session is stored,
 * and the user is routed to gender selection or the main screen depending on the login state.
 * Finishing the activity is always delayed slightly.
 */
package com.ralrobex.user.ui;

import android.os.Handler;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralrobex.lib_base.base.BaseActivity;
import com.ralrobex.lib_base.widget.LoadingDialog;
import com.ralrobex.user.R;
import com.ralrobex.beltevio_api.bean.LoginInfoBean;
import com.provider.lib_provider.report.ReportServiceProvider;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import app.router.RouteNavigator;
import app.router.ServiceProviders;
import app.common.base.util.ClickThrottle;
import app.core2.util.DeviceUtil;
import app.core.base.util.SpHelper;
import app.core2.util.ToastUtil;
import app.config2.UserSession;
import app.web.url.WebUrls;
import app.core.user.contract.LoginContract;
import user.login.LoginAuthListener;
import user.login.WeChatLoginParams;
import app.core.user.presenter.LoginPresenterImpl;

import java.util.Arrays;
import java.util.List;

@Route(path = "/user/login_activity")
public class LoginActivity extends BaseActivity implements LoginContract.LoginCallback {

    public LoginContract.LoginPresenter presenter;
    public AppCompatCheckBox agreeCheckBox;
    /**
     * Set just before the profile request and read in onLoginSuccess to record the login type; it
     * is null if no login was started.
     */
    public SHARE_MEDIA shareMedia;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_new;
    }

    @Override
    public List initPresenter() {
        presenter = new LoginPresenterImpl();
        return Arrays.asList(presenter);
    }

    @Override
    public void initView() {
        findViewById(R.id.cl_we_chat_login).setOnClickListener(this::onWeChatLoginClick);
        findViewById(R.id.tv_tips2).setOnClickListener(this::openAgreement);
        agreeCheckBox = findViewById(R.id.cb_tips);
        // Tapping the text next to the checkbox toggles it too, which gives a larger tap target.
        findViewById(R.id.tv_tips1).setOnClickListener(v -> agreeCheckBox.setChecked(!agreeCheckBox.isChecked()));
        if (DeviceUtil.shouldShowLogo()) {
            findViewById(R.id.iv_logo).setVisibility(View.VISIBLE);
            findViewById(R.id.tv_app_name).setVisibility(View.GONE);
        } else {
            findViewById(R.id.iv_logo).setVisibility(View.GONE);
            findViewById(R.id.tv_app_name).setVisibility(View.VISIBLE);
        }

        // Drops any WeChat authorization the SDK kept from before, so the next profile request
        // goes through WeChat again.
        UMShareAPI.get(this).deleteOauth(this, SHARE_MEDIA.WEIXIN, null);
    }

    private void openAgreement(View v) {
        RouteNavigator.openWebView(WebUrls.getUserAgreementUrl(), "", "");
    }

    private void onWeChatLoginClick(View v) {
        if (!agreeCheckBox.isChecked()) {
            ToastUtil.show(getString(R.string.lib_user_agree_agreement_policy));
            return;
        }
        // A second tap within 3000 ms, keyed by this activity's hash code, is ignored. The
        // agreement check above still shows its toast on every tap.
        if (ClickThrottle.isFastClick(hashCode(), 3000L)) {
            return;
        }
        LoadingDialog.show(getSupportFragmentManager());
        shareMedia = SHARE_MEDIA.WEIXIN;

        // The report service may not be found by the router, hence the null check. The click is
        // reported before the platform request starts.
        ReportServiceProvider rsp = (ReportServiceProvider) RouteNavigator.navigateTo("/report/reportservice");
        if (rsp != null) {
            rsp.reportClick(new WeChatLoginParams(this));
        }

        UMShareAPI.get(this).getPlatformInfo(this, shareMedia, new LoginAuthListener(this));
    }

    @Override
    public void onLoginSuccess(LoginInfoBean loginInfo) {
        // Stores "1" when the login was WeChat and "2" otherwise. Only WeChat is started here, so
        // the value is "1" unless shareMedia was never set.
        SpHelper.putString(this, "loginType", shareMedia == SHARE_MEDIA.WEIXIN ? "1" : "2");
        UserSession.saveLoginInfo(loginInfo);
        navigateAfterLogin();
    }

    @Override
    public void onLoginFailed(String msg) {
        ToastUtil.show(msg);
        // The loading dialog is only hidden here; on success the screen finishes instead.
        LoadingDialog.hide();
    }

    @Override
    public String getPath() {
        return "origin";
    }

    @Override
    public void finish() {
        // The real finish runs 100 ms later on a Handler bound to the calling thread's looper.
        // Every finish call, including the ones in navigateAfterLogin, goes through this delay.
        new Handler().postDelayed(() -> LoginActivity.super.finish(), 100L);
    }

    private void navigateAfterLogin() {
        // A login state of "0" sends the user to gender selection first. Any other value,
        // including null, goes to the main screen.
        if ("0".equals(ServiceProviders.getLoginInfoProvider().getLoginState())) {
            RouteNavigator.openChooseGender(getPath());
            finish();
        } else {
            RouteNavigator.openMainActivity(getPath());
            finish();
        }
    }

    public static LoginContract.LoginPresenter getPresenter(LoginActivity activity) {
        return activity.presenter;
    }
}
