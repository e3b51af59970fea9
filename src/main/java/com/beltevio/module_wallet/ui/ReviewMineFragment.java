/*
 * A settings-style "mine" page with links to agreement, privacy and feedback web pages, a
 * permissions screen, cache clearing, version display and a local logout toggle. initViews wires
 * every row once. applyStatusBarTextColor refreshes the cache size and asks the wallet presenter
 * for index data, which comes back through showWalletIndex to fill the avatar and nickname. Logout
 * only toggles the "sp_cancel_account" preference and shows a toast.
 */
package com.beltevio.module_wallet.ui;

import android.text.TextUtils;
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
import app.core2.common.AppListUtil;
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

@Route(path = "/wallet/fragment_review_mine")
public class ReviewMineFragment extends BaseFragment implements WalletContract.WalletView {

    public TextView cacheView;
    public TextView uidView;
    /**
     * Created in initPresenter and used by applyStatusBarTextColor; null until initPresenter runs.
     */
    public WalletContract.WalletPresenter presenter;
    public TextView nickView;
    public ImageView avatarView;

    @Override
    public int getLayoutId() {
        return R.layout.module_wallet_fragment_review_mine;
    }

    @Override
    public void initViews(View view) {

        avatarView = view.findViewById(R.id.iv_avatar);
        nickView = view.findViewById(R.id.tv_nick);

        view.findViewById(R.id.ll_agreement).setOnClickListener(v -> RouteNavigator.openWebView(
                WebUrls.getUserAgreementUrl(), "", ""));

        view.findViewById(R.id.ll_privacy_policy).setOnClickListener(v -> RouteNavigator.openWebView(
                WebUrls.getPrivacyPolicyUrl(), "", ""));
        view.findViewById(R.id.ll_feedback).setOnClickListener(v -> RouteNavigator.openWebView(
                WebUrls.getFeedbackUrl(), "", ""));

        LinearLayout llPermissions = view.findViewById(R.id.ll_permissions);
        if (llPermissions != null) {
            // Passes true so the permissions screen includes the location row.
            llPermissions.setOnClickListener(v -> ReviewPermissionsActivity.launch(v.getContext(), true));
        }

        cacheView = view.findViewById(R.id.tv_cache);
        // The label is set to "0 KB" at once instead of being re-measured, because the disk
        // clearing finishes later on a background thread. Glide requires clearMemory on the main
        // thread and clearDiskCache off it, hence the split between this thread and
        // BackgroundRunner.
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
            // The toast appears on every tap, and the hidden UID line is revealed only when
            // ClickThrottle reports continuous clicks for the count 5. uidView is assigned at the
            // end of initViews, which works because clicks can only arrive after this method
            // returns.
            if (ClickThrottle.isContinuousClick(5, v)) {
                uidView.setVisibility(View.VISIBLE);
            }
            ToastUtil.show(getString(R.string.current_latest_version));
        });

        TextView tvLogout = view.findViewById(R.id.tv_logout);
        String channel = AppListUtil.getChannel();
        if (!TextUtils.isEmpty(channel)) {
            // Any channel containing "vivo" gets the logout text made INVISIBLE, which keeps its
            // space in the layout. The click listener below is still attached.
            if (channel.contains("vivo")) {
                tvLogout.setVisibility(View.INVISIBLE);
            }
        }
        tvLogout.setOnClickListener(v -> {

            // The first tap shows the success toast. Because the flag is then written as "1",
            // every later tap shows the already-logged-off message instead.
            String text = SpHelper.getString(v.getContext(), "sp_cancel_account", "");
            if ("1".equals(text)) {
                ToastUtil.show(getString(R.string.logged_off));

            } else {
                ToastUtil.show(getString(R.string.logout_succeeded));
            }


            SpHelper.putString(v.getContext(), "sp_cancel_account", "1");
        });

        uidView = view.findViewById(R.id.tv_uid);
        uidView.setText(String.format("UID：%1$s", ServiceProviders.getUserInfoProvider().getUid()));

    }


    @Override
    public void showWalletIndex(WalletIndexBean bean) {
        // 缓存用户信息
        ServiceProviders.getUserInfoProvider().updateUserInfo(new Gson().toJson(bean.user));
        // bean.user is cached as JSON first, then its avatar is loaded circle-cropped, with the
        // default header image shown while loading.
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
        super.applyStatusBarTextColor();
        // Reads cacheView and presenter, so it depends on initViews and initPresenter having run.
        // Each call re-measures the cache directory and requests fresh index data.
        String afterCache = CacheUtils.getCacheSize(getContext().getCacheDir());
        cacheView.setText(afterCache);
        presenter.requestSecondWalletIndex();
    }

    @Override
    public String getPath() {
        return "review_mine";
    }
}
