/*
 * The same page as ReviewMineFragment, plus a user info block tied to the "sp_cancel_account"
 * flag. The block is hidden at start when the flag is "1" and hidden again when logout is tapped.
 * It also adds a consent-withdrawal row that clears the stored privacy authorization and reopens
 * the splash screen, and it opens the permissions screen without the location row. Data refresh
 * still goes through applyStatusBarTextColor, the wallet presenter and showWalletIndex.
 */
package com.beltevio.module_wallet.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.ralrobex.lib_base.base.BaseFragment;
import com.ralrobex.beltevio_api.bean.WalletIndexBean;
import com.beltevio.module_wallet.R;

import app.core2.AppConstants;
import app.router.RouteNavigator;
import app.router.ServiceProviders;
import app.base.common.util.BackgroundRunner;
import app.common.base.util.CacheUtils;
import app.common.base.util.ClickThrottle;
import app.core.base.util.SpHelper;
import app.core2.util.ToastUtil;
import app.image.ImageLoader;
import app.web.url.WebUrls;
import app.wallet.contract.WalletContract;
import app.wallet.presenter.WalletPresenterImpl;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.Arrays;
import java.util.List;

@Route(path = "/wallet/fragment_review_mine2")
public class ReviewMineFragment2 extends BaseFragment implements WalletContract.WalletView {

    public TextView cacheView;
    public TextView uidView;
    public WalletContract.WalletPresenter presenter;
    /**
     * Holds the avatar and nickname; its visibility follows the local logout flag.
     */
    public LinearLayout userInfoLayout;
    public TextView nickView;
    public ImageView avatarView;

    @Override
    public int getLayoutId() {
        return R.layout.module_wallet_fragment_review_mine2;
    }

    @Override
    public void initViews(View view) {

        userInfoLayout = view.findViewById(R.id.ll_user_info);
        avatarView = view.findViewById(R.id.iv_avatar);
        nickView = view.findViewById(R.id.tv_nick);

        // Read once per initViews, so a logout flag written elsewhere shows up the next time this
        // view is built.
        String canceled = SpHelper.getString(getContext(), "sp_cancel_account", "");
        if ("1".equals(canceled)) {
            userInfoLayout.setVisibility(View.GONE);
        }


        view.findViewById(R.id.ll_agreement).setOnClickListener(v -> RouteNavigator.openWebView(
                WebUrls.getUserAgreementUrl(), "", ""));

        view.findViewById(R.id.ll_privacy_policy).setOnClickListener(v -> RouteNavigator.openWebView(
                WebUrls.getPrivacyPolicyUrl(), "", ""));
        view.findViewById(R.id.ll_feedback).setOnClickListener(v -> RouteNavigator.openWebView(
                WebUrls.getFeedbackUrl(), "", ""));

        LinearLayout llPermissions = view.findViewById(R.id.ll_permissions);
        if (llPermissions != null) {
            // false hides the location row on the permissions screen.
            llPermissions.setOnClickListener(v -> ReviewPermissionsActivity.launch(v.getContext(), false));
        }
        LinearLayout llWithdrawConsent = view.findViewById(R.id.ll_withdraw_consent);
        if (llWithdrawConsent != null) {
            llWithdrawConsent.setOnClickListener(v -> {
                // 清除隐私授权标记
                SpHelper.remove(getContext(), "sp_authorized_privacy");
                // The flag is removed before the splash screen opens, so the splash finds it
                // absent.
                RouteNavigator.openSplashNoAnimation("", false);
            });
        }

        cacheView = view.findViewById(R.id.tv_cache);
        // The label shows "0 KB" immediately while disk clearing runs in the background. Memory
        // clearing stays on the main thread, as Glide requires, and disk clearing stays off it.
        view.findViewById(R.id.ll_cache).setOnClickListener(v -> {
            cacheView.setText("0 KB");
            Glide.get(v.getContext()).clearMemory();
            BackgroundRunner.execute(() -> {
                Glide.get(v.getContext().getApplicationContext()).clearDiskCache();
                CacheUtils.clearCache(v.getContext().getApplicationContext());
            });

        });


        TextView tvVersionName = view.findViewById(R.id.tv_version);

        tvVersionName.setText(AppConstants.versionName);
        view.findViewById(R.id.ll_update).setOnClickListener(v -> {
            // Every tap shows the toast; the UID line is revealed only once ClickThrottle reports
            // continuous clicks for the count 5. uidView is set later in initViews, before any
            // click can arrive.
            if (ClickThrottle.isContinuousClick(5, v)) {
                uidView.setVisibility(View.VISIBLE);
            }
            ToastUtil.show(getString(R.string.current_latest_version));
        });

        TextView tvLogout = view.findViewById(R.id.tv_logout);
        tvLogout.setOnClickListener(v -> {

            // The first tap shows the success toast and writes "1", so later taps show the
            // already-logged-off message.
            String text = SpHelper.getString(v.getContext(), "sp_cancel_account", "");
            if ("1".equals(text)) {
                ToastUtil.show(getString(R.string.logged_off));

            } else {
                ToastUtil.show(getString(R.string.logout_succeeded));
            }


            SpHelper.putString(v.getContext(), "sp_cancel_account", "1");
            // Hiding here keeps the block in line with the flag just written, without waiting for
            // the next initViews.
            userInfoLayout.setVisibility(View.GONE);
        });

        uidView = view.findViewById(R.id.tv_uid);
        uidView.setText(String.format("UID：%1$s", ServiceProviders.getUserInfoProvider().getUid()));

    }


    @Override
    public void showWalletIndex(WalletIndexBean bean) {
        // 缓存用户信息
        ServiceProviders.getUserInfoProvider().updateUserInfo(new Gson().toJson(bean.user));
        // The avatar and nickname are filled even when userInfoLayout is hidden, so the data is in
        // place but not visible.
        ImageLoader.withFragment(this).load(bean.user.avatar)
                .apply(RequestOptions.circleCropTransform())
                .placeholder(R.mipmap.ic_header_def).into(avatarView);
        nickView.setText(bean.user.nickname);

    }

    @Override
    public void showWalletError(String msg) {
        ToastUtil.show(msg);
    }

    @Override
    public List initPresenter() {
        presenter = new WalletPresenterImpl();
        return Arrays.asList(presenter);
    }

    @Override
    public void applyStatusBarTextColor() {
        // Depends on initViews for cacheView and on initPresenter for presenter. Each call
        // re-measures the cache and requests fresh index data.
        super.applyStatusBarTextColor();
        String afterCache = CacheUtils.getCacheSize(getContext().getCacheDir());
        cacheView.setText(afterCache);
        presenter.requestSecondWalletIndex();
    }

    @Override
    public String getPath() {
        return "review_mine2";
    }
}
