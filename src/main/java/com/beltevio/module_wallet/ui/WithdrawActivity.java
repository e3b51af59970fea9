/*
 * Shows the withdrawal page as a dialog-style activity whose content stays hidden until the
 * presenter delivers a WithdrawIndexBean. That bean fills in the coin balance, the money, the
 * remaining ad-view count and the list of withdrawal tiers. Every onResume and every successful
 * withdrawal requests the index again, and a failed request is retried one second later. Tapping a
 * tier runs tryWithdraw, which checks throttling, availability, coin balance and account binding
 * before a confirm dialog sends the withdrawal request. The three red-envelope views open
 * ReceiveRedEnvelopeDialogActivity with scene ids taken from the index, and a one-time guide
 * highlights the receive button and a list row once that row is laid out.
 */
package com.beltevio.module_wallet.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.ralrobex.lib_base.base.BaseDialogActivity;
import com.ralrobex.lib_base.widget.RewardDialogActivity;
import com.ralrobex.beltevio_api.bean.WithdrawBean;
import com.ralrobex.beltevio_api.bean.wallet.WithdrawGetCoinBean;
import com.ralrobex.beltevio_api.bean.wallet.WithdrawIndexBean;
import com.ralrobex.beltevio_api.bean.wallet.WithdrawProgressBean;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.beltevio.module_wallet.R;
import com.beltevio.module_wallet.ui.widget.ReceiveRedEnvelopeDialogActivity;
import com.beltevio.module_wallet.ui.widget.WithdrawDescDialog;

import e.b.a.a.a.g_2;
import e.b.a.a.d.a_2;
import e.b.a.a.d.b_2;
import e.b.a.a.d.c_2;
import com.bumptech.glide.Glide;
import app.core.App;
import app.router.ServiceProviders;
import app.lib.base.util.AnimUtils;
import app.common.base.util.ClickThrottle;
import app.core2.util.DensityUtils;
import app.core.base.util.SpHelper;
import app.core2.util.ToastUtil;
import share2.ShareHelper;
import app.wallet.contract.WithdrawContract;
import app.wallet.presenter.WithdrawPresenterImpl;
import wallet.withdraw.adapter.WithdrawListAdapter;
import app.wallet.tracking.WithdrawAvailableParams;
import app.wallet.tracking.WithdrawBindWechatParams;
import app.wallet.tracking.WithdrawDialogCallback;
import app.wallet.tracking.WithdrawGetGiftEvent;
import app.wallet.tracking.WithdrawNotInstalledParams;
import app.wallet.tracking.WithdrawPageParams;
import app.wallet.tracking.WithdrawRewardAdListener;
import app.wallet.tracking.WithdrawSubmitEvent;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.List;

@Route(path = "/wallet/activity_withdraw")
public class WithdrawActivity extends BaseDialogActivity implements WithdrawContract.WithdrawView {

    /**
     * Created in initPresenter; onResume, tryWithdraw and showIndexError call it, and its results
     * come back through the WithdrawView callbacks below.
     */
    public WithdrawContract.WithdrawPresenter presenter;

    public LinearLayout contentLayout;
    public ImageView closeImage;

    public TextView tokenText;
    public TextView moneyText;
    public ImageView receiveImage;
    public ImageView tipsImage;
    public ImageView handImage;

    public TextView remainTimesText;

    public RecyclerView withdrawList;
    public WithdrawListAdapter withdrawAdapter;

    // 引导页是否打开
    public boolean isOpenGuide;

    public g_2 guideHelper;

    /**
     * Latest index from the presenter, and null until the first successful request; the close and
     * red-envelope handlers check it before reading scene ids from it.
     */
    public WithdrawIndexBean indexBean;

    @Override
    public void initView() {
        contentLayout = findViewById(R.id.ll_content);
        closeImage = findViewById(R.id.iv_close);
        //由于需要等请求接口,所以需要将contentLayout 设置成不可见，
        contentLayout.setVisibility(View.INVISIBLE);
        closeImage.setVisibility(View.INVISIBLE);

        // The daily home-scene ad is shown on the top activity only when the index has loaded;
        // without an index the page just finishes.
        closeImage.setOnClickListener(v -> {
            if (indexBean != null) {
                ServiceProviders.getCommonAdProvider().showAd(indexBean.daily_home_scene_id, App.getInstance().getTopActivity(), new WithdrawRewardAdListener(this));
            }
            finish();
        });

        tokenText = findViewById(R.id.tv_token);
        moneyText = findViewById(R.id.tv_money);

        receiveImage = findViewById(R.id.iv_receive);
        // The receive button, the tips image and the hand image all call openRedEnvelope, so a tap
        // on any of them has the same effect.
        receiveImage.setOnClickListener(v -> {
            openRedEnvelope();
        });

        tipsImage = findViewById(R.id.iv_tips);
        tipsImage.setOnClickListener(v -> {
            openRedEnvelope();
        });

        handImage = findViewById(R.id.iv_hand);
        handImage.setOnClickListener(v -> {
            openRedEnvelope();
        });

        remainTimesText = findViewById(R.id.tv_remain_times);

        withdrawList = findViewById(R.id.rv_withdraw_list);
        withdrawAdapter = new WithdrawListAdapter();
        withdrawList.setAdapter(withdrawAdapter);

        // Taps on tiers from the adapter go through tryWithdraw, which decides whether to
        // withdraw, start binding or only show a toast.
        withdrawAdapter.setListener((v, item) -> {
            tryWithdraw(item);
        });

        // The animation and the guide start before any data arrives; showGuide keeps polling until
        // the list has a row it can highlight.
        playIntroAnimation();

        // 如果需要引导，获取点击控件，显示
        showGuide();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requesting again on each resume refreshes the balance and the tiers after returning from
        // other screens such as ads or the red-envelope dialog.
        presenter.requestWithdrawIndex();
    }

    private void tryWithdraw(WithdrawProgressBean item) {
        // 做一个防抖动处理，不然按钮点太快了
        if (ClickThrottle.isThrottled(item.hashCode())) {
            return;
        }

        // Only tiers whose times is 0 go on; any other value ends here without a message.
        if (item.times != 0) {
            return;
        }

        // Balance is checked first: for example, 800 coins against a tier costing 1000 shows the
        // not-enough toast, reports the submit event and stops.
        if (indexBean.coin < item.coin) {
            ToastUtil.showToast(getString(R.string.module_wallet_coin_not_enough));
            // 货币不足
            ServiceProviders.getReportServiceProvider().reportClick(new WithdrawSubmitEvent(this, item));

            return;
        }

        // 判断是否已绑定微信
        if (!"1".equals(indexBean.bind_stats)) {
            // 安装了微信，拉起授权
            if (ShareHelper.isInstalled(this, SHARE_MEDIA.WEIXIN)) {
                // 点击绑定微信
                ServiceProviders.getReportServiceProvider().reportClick(new WithdrawBindWechatParams(this, item));

                presenter.requestWeChatAuth();
            } else {
                // 未安装微信提示
                ServiceProviders.getReportServiceProvider().reportClick(new WithdrawNotInstalledParams(this, item));
                ToastUtil.showToast(getString(R.string.module_wallet_not_wechat_tips));
            }

            return;
        }

        // 上报点击提现
        ServiceProviders.getReportServiceProvider().reportClick(new WithdrawAvailableParams(this, item));

        // The confirm dialog shows the tier's money; the withdrawal request is sent only when its
        // close listener reports true.
        WithdrawDescDialog dialog = WithdrawDescDialog.create(String.valueOf(item.money), indexBean.first_scene_id, getPath());
        dialog.setOnCloseListener(v -> {
            if (v) {
                presenter.requestWithdraw(item.id, item.money);
            }
        });
        dialog.show(getSupportFragmentManager(), WithdrawDescDialog.class.getCanonicalName());
    }

    private void openRedEnvelope() {
        if (indexBean != null) {
            // This throttle takes no key, and nothing happens until the index has loaded, because
            // the dialog needs the scene ids from it.
            if (!ClickThrottle.isThrottled()) {
                ServiceProviders.getReportServiceProvider().reportClick(new WithdrawGetGiftEvent(this));
                // Arguments are positional: redbag_close_scene_id becomes the close ad,
                // withdraw_scene_id the ad loaded into the dialog, scene_id the reward video, and
                // close_scene_id goes to the later reward dialog.
                ReceiveRedEnvelopeDialogActivity.startActivity(this, getPath(), indexBean.redbag_close_scene_id, indexBean.withdraw_scene_id, indexBean.scene_id,indexBean.close_scene_id);
            }
        }
    }

    private void playIntroAnimation() {
        Glide.with(this).load(R.drawable.module_wallet_btn_receive).into(receiveImage);

        AnimUtils.startScaleAnimation(tipsImage, 1500L, 1, 1.0f, 0.9f, 1f, 0.9f, 1f, 1f);
        // The hand translation is posted 1300 ms later, so it starts after the tips scaling has
        // begun.
        handImage.postDelayed(() -> AnimUtils.startTranslateAnimation(handImage, 1500L, 1, new float[]{0, -20, 0, 0, 0, 0}), 1300L);
    }

    /**
     * 显示页面内容
     */
    private void showContent() {
        // Both views become visible even when indexBean is null, so a null index still shows the
        // page, only without values.
        contentLayout.setVisibility(View.VISIBLE);
        closeImage.setVisibility(View.VISIBLE);

        if (indexBean == null) {
            return;
        }
        tokenText.setText(String.valueOf(indexBean.coin));


        // Money is truncated to whole cents, and String.valueOf keeps the decimal digits as
        // printed. For example, 12.345 becomes 1234.5 after movePointRight(2), intValue drops the
        // fraction to 1234, and dividing by 100 shows 12.34.
        int padliMoney = new BigDecimal(String.valueOf(indexBean.money)).movePointRight(2).intValue();
        float money = padliMoney / 100.0F;

        moneyText.setText(String.valueOf( money));
        remainTimesText.setText(getString(R.string.module_wallet_remain_times, indexBean.look_ad_times));

        // The tier list comes only from the index, and each refresh replaces it through
        // submitList.
        withdrawAdapter.submitList(indexBean.withdraw_progress);
    }

    /**
     * 引导页是否已显示的存储键
     */
    private static final String SP_WITHDRAW_GUIDE_DISPLAYED = "SP_WITHDRAW_GUIDE_DISPLAYED";

    /**
     * 显示引导页
     */
    private void showGuide() {
        // The flag is stored as "1"; any other value, the empty default included, means the guide
        // has not run yet.
        if ("1".equals(SpHelper.getString(this, SP_WITHDRAW_GUIDE_DISPLAYED, ""))) {
            return;
        }

        // The row at adapter position 1 is the one whose withdraw button step two highlights; the
        // lookup returns null until the RecyclerView has laid that row out.
        RecyclerView.ViewHolder firstHolder = withdrawList.findViewHolderForAdapterPosition(1);
        if ( (firstHolder instanceof WithdrawListAdapter.WithdrawViewHolder) &&
                (((WithdrawListAdapter.WithdrawViewHolder) firstHolder).withdrawButton != null) ) {
            // The flag is saved before the guide is built, so the guide counts as shown even if
            // the user leaves partway through it.
            SpHelper.putString(this, SP_WITHDRAW_GUIDE_DISPLAYED, "1");

            guideHelper = e.b.a.a.b_2.a(this)
                    .a("withdrawGuide")
                    .a(a_2.m()
                            .a(receiveImage, b_2.a_2.ROUND_RECTANGLE, DensityUtils.dp2px(this, 20), DensityUtils.dp2px(this, 4), new c_2.a_2()
                                    .a(v -> {
                                        // Tapping the highlighted area in step one is forwarded to
                                        // receiveImage, which opens the red envelope; exceptions
                                        // are printed, not thrown.
                                        try {
                                            guideHelper.a(1);
                                            receiveImage.callOnClick();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }).a())
                            .a(R.layout.module_wallet_layout_withdraw_guide1, R.id.tv_confirm)
                            .a(v -> {
                            }))
                    .a(a_2.m()
                            .a(((WithdrawListAdapter.WithdrawViewHolder) firstHolder).withdrawButton, b_2.a_2.ROUND_RECTANGLE, DensityUtils.dp2px(this, 20), DensityUtils.dp2px(this, 4), new c_2.a_2()
                                    .a(v -> {
                                        // Step two looks up the row again at tap time, because the
                                        // holder captured earlier may no longer be bound to
                                        // position 1 after the list is resubmitted. It clicks the
                                        // withdraw button only if that button is still there.
                                        try {
                                            guideHelper.b();
                                            RecyclerView.ViewHolder secondHolder = withdrawList.findViewHolderForAdapterPosition(1);

                                            if ((secondHolder instanceof WithdrawListAdapter.WithdrawViewHolder) && (((WithdrawListAdapter.WithdrawViewHolder) secondHolder).withdrawButton != null)) {
                                                ((WithdrawListAdapter.WithdrawViewHolder) secondHolder).withdrawButton.callOnClick();
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }).a())
                            .a(R.layout.module_wallet_layout_withdraw_guide2, R.id.tv_confirm)
                            .a(v -> {
                            }))
                    .a(true)
                    .a(new WithdrawDialogCallback(this))
                    .b();
            return;
        }

        // The row is not ready yet, so the check runs again every 10 ms for as long as the row is
        // missing and the flag is unset.
        receiveImage.postDelayed(() -> showGuide(), 10L);
    }

    @Override
    public void showWithdrawIndex(WithdrawIndexBean indexBean) {
        // The bean is stored before showContent runs, because showContent and the later click
        // handlers read the field.
        this.indexBean = indexBean;

        this.showContent();
    }

    @Override
    public void showWithdraw(double money, WithdrawBean withdrawBean) {
        // Refreshing the index after a successful withdrawal updates the balance and the tier
        // states shown.
        presenter.requestWithdrawIndex();

        ToastUtil.showToast(getString(R.string.module_wallet_withdraw_success));
    }

    @Override
    public void showWithdrawError(String message) {
        ToastUtil.showToast(message);
    }

    @Override
    public void showIndexError(Throwable err) {
        err.printStackTrace();

        if (receiveImage != null) {
            // Each failure schedules another request one second later, so retries repeat for as
            // long as requests keep failing.
            receiveImage.postDelayed(() -> presenter.requestWithdrawIndex(), 1000L);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.module_wallet_activity_withdraw;
    }

    @Override
    public String getPath() {
        // Used as the report path and passed to the confirm, red-envelope and reward dialogs.
        return "new_withdraw";
    }

    @Override
    public List initPresenter() {
        presenter = new WithdrawPresenterImpl();
        return Collections.singletonList(presenter);
    }

    /**
     * Back is swallowed, so the page closes only through the close button.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * The page report is sent on destruction, once per activity instance, before the base class
     * tears down.
     */
    @Override
    public void onDestroy() {
        // 提现页曝光
        ServiceProviders.getReportServiceProvider().reportClick(new WithdrawPageParams(this));

        super.onDestroy();
    }

    @Override
    public void getCoinSuccess(WithdrawGetCoinBean data) {
        // 显示奖励弹框
        ServiceProviders.getUserInfoProvider().updateUserInfo(new Gson().toJson(data.user));
        // The returned user is passed as JSON to the user-info provider before the reward dialog
        // opens with the index's close_scene_id.
        RewardDialogActivity.start(this, getPath(), "new_withdraw_pop", data.award, data.scene_id, indexBean.close_scene_id );
    }

    @Override
    public void getCoinError(Throwable err) {
        // Only the throwable's message is shown, and no retry happens here.
        ToastUtil.showToast(err.getMessage());
    }

    /**
     * Sets isOpenGuide and returns the value just assigned.
     */
    public static boolean setFlag(WithdrawActivity activity, boolean openGuide) { return activity.isOpenGuide = openGuide; }
}
