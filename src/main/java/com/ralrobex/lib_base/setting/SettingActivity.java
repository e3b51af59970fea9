/*
 * Settings screen: shows the version, cache size and UID, and links to the agreement, privacy and
 * feedback pages. It also covers cache clearing, update checks, wallpaper setup and account
 * actions. The logout row's label and behaviour depend on needWechatLogin(): either a
 * switch-account dialog offering a WeChat login or a plain logout. Version and third-party login
 * results come back through the VersionView and ThirdLoginView callbacks. Choosing a SelectDialog
 * item replaces the base URL override, clears login info and restarts the app from the splash
 * screen.
 */
package com.ralrobex.lib_base.setting;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v4.view.GravityCompat;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralrobex.lib_base.R;
import com.ralrobex.lib_base.base.BaseActivity;
import com.ralrobex.lib_base.widget.ConfirmDialog;
import com.ralrobex.lib_base.widget.LoadingDialog;
import com.ralrobex.lib_base.widget.SelectDialog;
import com.ralrobex.lib_base.widget.UpdateDialog;
import com.ralrobex.lib_common.base.BaseBean;
import com.ralrobex.beltevio_api.bean.NewAppVersionBean;
import com.ralrobex.beltevio_api.net.NetWorkManager;
import com.provider.lib_provider.login.LoginInfoProvider;
import com.provider.lib_provider.main.MainProvider;
import com.provider.lib_provider.report.ReportServiceProvider;
import com.provider.lib_provider.tbk.ITbkProvider;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import app.image.ImageLoader;
import app.api.ApiContract;
import qqlogin.LoginPresenter;
import settings.VersionContract;
import settings.VersionPresenterImpl;
import settings.ProtocolParams;
import settings.CheckUpdateParams;
import settings.ClearCacheParams;
import settings.ChangeAccountParams;
import settings.LoginChangePopParams;
import settings.ChangePhonePopParams;
import settings.LogoutParams;
import settings.ShareAuthListener;
import app.router.RouteNavigator;
import app.router.ServiceProviders;
import app.core2.AppConstants;
import app.core2.AppSwitches;
import app.core.base.util.SpHelper;
import app.base.common.util.BackgroundRunner;
import app.core2.util.ToastUtil;
import app.core2.util.DeviceUtil;
import app.common.base.util.CacheUtils;
import app.web.url.WebUrls;

import java.util.Arrays;
import java.util.List;

@Route(path = "/base/setting_activity")
public class SettingActivity extends BaseActivity implements VersionContract.VersionView, SelectDialog.ItemClickListener, ApiContract.ThirdLoginView {

    /**
     * Fetched once in the constructor and used for every click report on this screen.
     */
    public ReportServiceProvider reportServerProvider;
    public TextView cacheSizeText;

    /**
     * Only a RESULT_OK result with this code is handled in onActivityResult.
     */
    public static final int requestCode = 100;

    public VersionContract.VersionPresenter versionPresenter;

    /**
     * Returns null until initPresenter has assigned the presenter.
     */
    public static ApiContract.ThirdLoginContract getAccountPresenter(SettingActivity activity) {
        return activity.accountPresenter;
    }

    public ApiContract.ThirdLoginContract accountPresenter;


    public TextView logoutButton;

    /**
     * A null context makes this a no-op; the URL is passed as the "rurl" extra.
     */
    public static void launch(Context context, String rurl) {
        if (context != null) {
            Intent intent = new Intent(context, SettingActivity.class);
            intent.putExtra("rurl", rurl);
            context.startActivity(intent);
        }
    }

    /**
     * Runs at instantiation, before any lifecycle callback, so the field is set before initView
     * wires the click handlers that use it.
     */
    public SettingActivity() {
        reportServerProvider = ServiceProviders.getReportServiceProvider();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public List initPresenter() {
        // Both presenter fields are assigned here, so the update click and any login result depend
        // on initPresenter having run first.
        versionPresenter = new VersionPresenterImpl();
        accountPresenter = new LoginPresenter();
        return Arrays.asList(versionPresenter, accountPresenter);
    }

    @Override
    public void initView() {
        tvTitle.setText(getString(R.string.setting));
        cacheSizeText = findViewById(R.id.tv_cache);

        TextView mVersionText = findViewById(R.id.tv_version);
        String versionStr = AppConstants.versionName;
        mVersionText.setText(versionStr);
        findViewById(R.id.fl_agreement).setOnClickListener(this::onAgreementClick);
        findViewById(R.id.fl_privacy_policy).setOnClickListener(this::onPrivacyClick);
        findViewById(R.id.fl_feedback).setOnClickListener(this::onFeedbackClick);
        if (DeviceUtil.isCyDevice()) {
            findViewById(R.id.tv_tips_cy).setVisibility(View.VISIBLE);
        }
        logoutButton = findViewById(R.id.tv_logout);
        logoutButton.setOnClickListener(this::onLogoutClick);
        findViewById(R.id.fl_cache).setOnClickListener(this::onClearCacheClick);
        findViewById(R.id.fl_update).setOnClickListener(this::onUpdateClick);
        findViewById(R.id.fl_debug).setOnClickListener(this::onDebugClick);
        // The size is read once here; clearing the cache later sets the label directly instead of
        // measuring again.
        String cacheSize = CacheUtils.getCacheSize(getCacheDir());
        cacheSizeText.setText(cacheSize);

        // The same expression is evaluated again in onActivityResult and onResult, so the label
        // follows the current login state.
        logoutButton.setText(getString(ServiceProviders.getLoginInfoProvider().needWechatLogin() ? R.string.switch_account : R.string.sign_out));

        TextView deviceToken = findViewById(R.id.tv_device_token);
        String token = "UID：" + ServiceProviders.getUserInfoProvider().getUid();
        deviceToken.setText(token);
        deviceToken.setVisibility(View.VISIBLE);

        View vWallpaper = findViewById(R.id.v_wallpaper);
        FrameLayout flWallpaper = findViewById(R.id.fl_wallpaper);
        // Both the row and its divider view are hidden in review mode or when wallpapers are
        // unsupported.
        if (AppSwitches.isReviewGlobal() || !DeviceUtil.isWallpaperSupported()) {
            vWallpaper.setVisibility(View.GONE);
            flWallpaper.setVisibility(View.GONE);
        } else {
            flWallpaper.setOnClickListener(v -> {
                // 设置动态壁纸
                MainProvider mainProvider = ServiceProviders.getMainProvider();
                // If a wallpaper is already set, only a toast is shown. Otherwise the main
                // provider starts setup with request code 4004, which onActivityResult sends to
                // its default case.
                boolean setWallpaper = mainProvider.isWallpaperSet(v.getContext());
                if (setWallpaper) {
                    ToastUtil.showToast(getString(R.string.lib_base_wallpaper_set_successfully));
                } else {
                    mainProvider.setWallpaper(this, 4004);
                }
            });
        }

    }

    private void onAgreementClick(View v) {// 用户协议
        reportServerProvider.reportClick(new ProtocolParams(this));
        RouteNavigator.openWebView(WebUrls.getUserAgreementUrl(), "", "");
    }

    private void onPrivacyClick(View view) {// 隐私协议
        RouteNavigator.openWebView(WebUrls.getPrivacyPolicyUrl(), "", "");
    }

    private void onFeedbackClick(View view) {// 意见反馈
        RouteNavigator.openWebView(WebUrls.getFeedbackUrl(), "", "");
    }

    private void onUpdateClick(View v) {
        versionPresenter.newAppVersion();
        reportServerProvider.reportClick(new CheckUpdateParams(this));
    }

    /**
     * 注销
     */
    private void onLogoutClick(View v) {
        LoginInfoProvider infoProvider = ServiceProviders.getLoginInfoProvider();
        // The WeChat branch asks first; the plain branch logs out at once. Each branch reports a
        // different click event.
        if (infoProvider.needWechatLogin()) {
            reportServerProvider.reportClick(new ChangeAccountParams(this));
            // Confirm ("log in now") starts the WeChat login and cancel (labelled switch account)
            // logs out. The close icon only dismisses. Setting cancel text or a cancel listener is
            // what makes the cancel button visible.
            ConfirmDialog.create(this)
                    .setDialogTitle(getString(R.string.tips))
                    .setContent(getString(R.string.switch_account_tips))
                    .setConfirmClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            reportServerProvider.reportClick(new LoginChangePopParams(SettingActivity.this));
                            loginWithWechat();
                        }
                    })
                    .setCancelClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            reportServerProvider.reportClick(new ChangePhonePopParams(SettingActivity.this));
                            logout();
                        }
                    })
                    .setConfirmButtonText(getString(R.string.login_in_immediateyly))
                    .setCancelButtonText(getString(R.string.switch_account))
                    .showClose()
                    .show();
        } else {
            reportServerProvider.reportClick(new LogoutParams(this));
            logout();
        }
    }

    /**
     * 清除缓存
     */
    private void onClearCacheClick(View v) {
        // The label is set to "0 KB" right away, before the background clear finishes. The memory
        // cache is cleared on the calling thread.
        reportServerProvider.reportClick(new ClearCacheParams(this));
        cacheSizeText.setText("0 KB");
        // 释放内存缓存
        ImageLoader.getRequestManagerFor(this).clearMemory();
        // 在后台释放磁盘缓存
        BackgroundRunner.run(() -> {
            // The application context is used inside the background task, not the activity.
            ImageLoader.getRequestManagerFor(this.getApplicationContext()).clearDiskCache();
            CacheUtils.clearCache(SettingActivity.this);
        });
    }

    private void onDebugClick(View v) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code, or a request code other than requestCode, is ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case SettingActivity.requestCode: {
                    logoutButton.setText(getString(ServiceProviders.getLoginInfoProvider().needWechatLogin() ? R.string.switch_account : R.string.sign_out));
                    break;
                }
                default:
                    break;
            }
        }
    }

    /**
     * Messages from the presenters are not shown on this screen.
     */
    @Override
    public void showMessage(String message) {
    }

    @Override
    public void showNewVersionError(String message) {
        ToastUtil.showToast(message);
    }

    /**
     * List positions map in reverse: 0 selects settingC, 1 settingB and 2 settingA. Any other
     * position falls back to settingC.
     */
    @Override
    public void selectDialogItemClick(int position, String item) {
        switch (position) {
            case 0:
                AppConstants.AppSettings.baseUrlOverride = AppConstants.AppSettings.settingC;
                break;
            case 1:
                AppConstants.AppSettings.baseUrlOverride = AppConstants.AppSettings.settingB;
                break;
            case 2:
                AppConstants.AppSettings.baseUrlOverride = AppConstants.AppSettings.settingA;
                break;
            default:
                AppConstants.AppSettings.baseUrlOverride = AppConstants.AppSettings.settingC;
                break;
        }
        // baseUrlOverride is assigned first so the base URL refresh sees the new value. Login info is
        // then cleared and the app restarts from splash in a new task.
        NetWorkManager.refreshBaseUrl();
        LoginInfoProvider infoProvider = ServiceProviders.getLoginInfoProvider();
        infoProvider.clearLoginInfo();// 清除个人信息
        // getPath() ("setting") is passed as the source of the restart.
        RouteNavigator.openSplashNewTask(getPath());
    }

    /**
     * 微信登录
     */
    private void loginWithWechat() {
        // The loading dialog shown here is hidden again in onResult or handleError.
        LoadingDialog.show(getSupportFragmentManager());
        UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, new ShareAuthListener(this));
    }


    /**
     * 第三方登录
     */
    @Override
    public void onResult(BaseBean baseBean) {
        LoginInfoProvider infoProvider = ServiceProviders.getLoginInfoProvider();
        // Stores login type "1" whatever the content of baseBean, then recomputes the logout
        // label.
        SpHelper.put(this, "loginType", "1");
        logoutButton.setText(getString(infoProvider.needWechatLogin() ? R.string.switch_account : R.string.sign_out));
        LoadingDialog.hide();
    }

    @Override
    public void showNewVersion(NewAppVersionBean bean) {
        // Compares against the literal 1: a bean with versionCode 2 shows the prompt, while 1 or 0
        // shows the latest-version toast.
        if (bean.versionCode > 1) {
            ConfirmDialog.create(this)
                    .setDialogTitle(getString(R.string.tips))
                    .setContent(bean.alert)
                    .setContentGravity(GravityCompat.START)
                    .setConfirmClickListener(v -> {
                        // Confirming opens UpdateDialog with the bean's download value; the cancel
                        // listener is empty but still reveals the cancel button.
                        UpdateDialog.create(bean.download).show(getSupportFragmentManager(), UpdateDialog.class.toString());
                    })
                    .setCancelClickListener(v -> {

                    })
                    .show();
        } else {
            ToastUtil.showToast(getString(R.string.current_latest_version));
        }
    }

    @Override
    public void handleError(Throwable e, Runnable errorAction) {
        // Shows the exception message as a toast and hides any loading dialog left by the WeChat
        // login.
        ToastUtil.showToast(e.getMessage());
        LoadingDialog.hide();
    }

    private void logout() {
        //退出清除所有登录信息
        LoginInfoProvider loginInfoProvider = ServiceProviders.getLoginInfoProvider();
        // Login info is cleared before navigating, so the login screen opens with no stored
        // session; the Tbk provider is told afterwards, and only if one exists.
        loginInfoProvider.clearLoginInfo();
        RouteNavigator.navigateToLogin(getPath(), false, true);
        ITbkProvider tbkProvider = ServiceProviders.getTbkProvider();
        if (tbkProvider != null) tbkProvider.onLogout();
    }

    @Override
    public String getPath() {
        // Used as the source path for navigateToLogin and openSplashNewTask.
        return "setting";
    }
}
