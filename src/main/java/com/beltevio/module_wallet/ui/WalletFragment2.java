/*
 * The wallet "mine" tab shows the coin balance with its approximate yuan value, up to three
 * promotional images, a scene ad, and entry points to settings, withdraw records and withdrawal.
 * initViews wires the views and asks the wallet presenter for index data, and
 * applyStatusBarTextColor asks again. Both answers land in showWalletIndex, which stores the bean
 * in walletInfo. setUserVisibleHint counts how often the tab becomes visible and uses walletInfo
 * to decide when to show a reward ad.
 */
package com.beltevio.module_wallet.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.ralrobex.lib_base.base.BaseFragment;
import com.ralrobex.beltevio_api.bean.WalletIndexBean;
import com.provider.lib_provider.report.ReportServiceProvider;
import com.beltevio.module_wallet.R;

import app.router.RouteNavigator;
import app.router.ServiceProviders;
import app.common.base.util.ClickThrottle;
import app.core2.util.ToastUtil;
import app.wallet.contract.MallContract;
import app.wallet.contract.WalletContract;
import app.wallet.presenter.MallPresenterImpl;
import app.wallet.presenter.WalletPresenterImpl;
import app.wallet.tracking.WalletAdFirstClickEvent;
import app.wallet.tracking.WalletAdFirstEvent;
import app.wallet.tracking.WalletAdListener;
import app.wallet.tracking.WalletAdSecondClickEvent;
import app.wallet.tracking.WalletAdSecondEvent;
import app.wallet.tracking.WalletAdThirdClickEvent;
import app.wallet.tracking.WalletAdThirdEvent;
import app.wallet.tracking.WalletRewardAdListener;
import app.wallet.tracking.WalletSettingClickListener;
import app.wallet.tracking.WalletWithdrawRecordClickListener;
import app.wallet.tracking.WalletWithdrawalEvent;
import com.bumptech.glide.Glide;

import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.List;

@Route(path = "/wallet/fragment_mine")
public class WalletFragment2 extends BaseFragment implements WalletContract.WalletView {

    public double Money = 0.00d;
    public TextView withdrawView;
    /**
     * Increments each time the tab becomes visible, including before any wallet data arrives.
     * setUserVisibleHint compares it with alertDisplayNum.
     */
    public int mUserVisibleCount = 0;
    public TextView douCountView;
    public TextView moneyView;
    public LinearLayout adViewLayout;
    public ReportServiceProvider reportProvider;
    public ImageView adImageTwo;
    public ImageView adImageOne;
    public ImageView adImageThree;
    public LinearLayout adLineLayout;
    /**
     * The last non-null index result. It stays null until the first non-null showWalletIndex,
     * which keeps the reward-ad check off until then.
     */
    public WalletIndexBean walletInfo;
    public WalletContract.WalletPresenter presenter;
    public MallContract.MallPresenter statPresenter;
    public View txListView;
    public FrameLayout placeholderLayout;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_wallet2;
    }

    @Override
    public void initViews(View view) {

        adViewLayout = view.findViewById(R.id.ad_view);
        adLineLayout = view.findViewById(R.id.AdLine);
        adImageOne = view.findViewById(R.id.adImg1);
        adImageTwo = view.findViewById(R.id.adImg2);
        adImageThree = view.findViewById(R.id.adImg3);
        txListView = view.findViewById(R.id.tv_tx_list);
        douCountView = view.findViewById(R.id.tv_dou);
        moneyView = view.findViewById(R.id.tvMoney);
        withdrawView = view.findViewById(R.id.tv_withdraw);
        // Kept for ad reporting in showWalletIndex and for outside access through
        // getReportProvider.
        reportProvider = ServiceProviders.getReportServiceProvider();

        view.findViewById(R.id.iv_setting).setOnClickListener(new WalletSettingClickListener(this));

        txListView.setOnClickListener(new WalletWithdrawRecordClickListener(this));

        withdrawView.setOnClickListener(v -> {
            // 快速点击限制
            if (ClickThrottle.isFastClick(v)) return;
            ServiceProviders.getReportServiceProvider().reportClick(new WalletWithdrawalEvent(this));
            RouteNavigator.openWithdraw(getPath());
        });
        // presenter is created in initPresenter, so this call needs initPresenter to have run
        // before initViews.
        presenter.requestSecondWalletIndex();

    }

    private void openSettings(View view) {
        RouteNavigator.openSettings(getPath());
    }

    @Override
    public void showWalletIndex(WalletIndexBean bean) {
        // A null bean shows placeholders and skips both the ad images and the scene ad below.
        if (bean == null) {
            douCountView.setText("——");
            moneyView.setText("约0.00元");
        } else {
            // 缓存用户信息
            ServiceProviders.getUserInfoProvider().updateUserInfo(new Gson().toJson(bean.user));
            walletInfo = bean;
            douCountView.setText("" + bean.user.coin);
            DecimalFormat df = new DecimalFormat("0.00");
            // 10000 coins count as one yuan, formatted to two decimals. For example, 25000 coins
            // gives 2.5, shown as "约2.50元".
            moneyView.setText("约" + df.format(bean.user.coin / 10000f) + "元");
            // When a list is present, all three images are hidden first so that ones from an
            // earlier response disappear, then one is shown per entry up to three. An empty list
            // leaves all three hidden, entries past the third are ignored, and a null list leaves
            // the images as they were.
            if (bean.activeAdList != null) {
                adImageOne.setVisibility(View.GONE);
                adImageTwo.setVisibility(View.GONE);
                adImageThree.setVisibility(View.GONE);


                if (bean.activeAdList.size() > 0) {
                    adImageOne.setVisibility(View.VISIBLE);
                    Glide.with(getActivity()).load(bean.activeAdList.get(0).img).into(adImageOne);
                    // WalletAdFirstClickEvent is reported as soon as the image is bound, and
                    // WalletAdFirstEvent on tap. The second and third slots follow the same
                    // pattern, and each refresh replaces the click listener with one bound to the
                    // new bean.
                    reportProvider.reportClick(new WalletAdFirstClickEvent(this, bean));
                    adImageOne.setOnClickListener(v -> {
                        reportProvider.reportClick(new WalletAdFirstEvent(this, bean));
                        RouteNavigator.openWebView(bean.activeAdList.get(0).url, "", getPath());
                    });
                }
                if (bean.activeAdList.size() > 1) {
                    adImageTwo.setVisibility(View.VISIBLE);
                    Glide.with(getActivity()).load(bean.activeAdList.get(1).img).into(adImageTwo);
                    reportProvider.reportClick(new WalletAdSecondClickEvent(this, bean));
                    adImageTwo.setOnClickListener(v -> {
                        reportProvider.reportClick(new WalletAdSecondEvent(this, bean));
                        RouteNavigator.openWebView(bean.activeAdList.get(1).url, "", getPath());
                    });
                }
                if (bean.activeAdList.size() > 2) {
                    adImageThree.setVisibility(View.VISIBLE);
                    Glide.with(getActivity()).load(bean.activeAdList.get(2).img).into(adImageThree);
                    reportProvider.reportClick(new WalletAdThirdClickEvent(this, bean));
                    adImageThree.setOnClickListener(v -> {
                        reportProvider.reportClick(new WalletAdThirdEvent(this, bean));
                        RouteNavigator.openWebView(bean.activeAdList.get(2).url, "", getPath());
                    });
                }
            }
        }
        // The scene ad loads only for a non-null bean while the page is resumed, so a response
        // arriving while the page is paused loads no ad.
        if (bean != null && isPageResumed()) {
            ServiceProviders.getCommonAdProvider().loadAd(false, bean.sceneId, getActivity(),
                    adViewLayout, new WalletAdListener(this));
        }

    }

    @Override
    public void showWalletError(String msg) {
        ToastUtil.show(msg);
    }

    @Override
    public List initPresenter() {
        presenter = new WalletPresenterImpl();
        statPresenter = new MallPresenterImpl();
        return Arrays.asList(presenter, statPresenter);
    }

    @Override
    public void applyStatusBarTextColor() {
        super.applyStatusBarTextColor();
        presenter.requestSecondWalletIndex();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            mUserVisibleCount++;
            // The alertDisplayNum > 0 check prevents a modulo by zero. With alertDisplayNum 3, the
            // reward ad shows on the 3rd, 6th and 9th time the tab becomes visible.
            if (walletInfo != null && walletInfo.alertDisplayNum > 0
                    && (mUserVisibleCount % walletInfo.alertDisplayNum == 0)) {
                ServiceProviders.getCommonAdProvider().showAd(walletInfo.sceneIdAlert, getActivity(), new WalletRewardAdListener(this));
            }
        }
    }

    @Override
    public String getPath() {
        return "mine";
    }

    @Override
    public boolean shouldSubscribeBus() {
        // Opts into the base class's event bus. onEvent adds nothing beyond the superclass
        // handling.
        return true;
    }

    @Override
    public void onEvent(String event, Object data) {
        super.onEvent(event, data);
    }

    /**
     * Static bridges that give other classes the fragment's reportProvider and its private
     * openSettings.
     */
    public static ReportServiceProvider getReportProvider(WalletFragment2 fragment) { return fragment.reportProvider; }
    public static void handleSettingsClick(WalletFragment2 fragment, View view) { fragment.openSettings(view); }
}
