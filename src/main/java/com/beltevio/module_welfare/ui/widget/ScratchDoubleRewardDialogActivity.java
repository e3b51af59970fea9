/*
 * Shows the scratch-card reward dialog, which either offers a plain continue button or offers to
 * redouble the reward by watching a video ad. launch formats the amounts and packs them, with the
 * flags, into a Bundle. initView reads them back under the same keys, fills the reward and balance
 * views and wires the buttons. In redouble mode the double button reports a click and shows a
 * reward ad. Results come back through the RedoubleContract.View2 callbacks: showRedoubleRecord
 * refreshes the stored user info and hands over to ScratchDoubledRewardDialogActivity, and
 * showRedoubleError only shows a toast. The public fields and static accessors let the helper
 * listener and params classes, which are given this activity, reach its state.
 */
package com.beltevio.module_welfare.ui.widget;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ralrobex.lib_base.base.BaseDialogActivity;
import com.ralrobex.lib_common.rxbus.RxBus;
import com.ralrobex.beltevio_api.bean.welfare.RedoubleRecordBean;
import com.provider.lib_provider.user.IUserInfoProvider;
import com.beltevio.module_welfare.R;

import app.router.ServiceProviders;
import app.core.base.util.FloatFormatUtils;
import app.core2.util.ToastUtil;
import app.lib.base.util.AnimUtils;
import welfare.contract.RedoubleContract;
import welfare.presenter.RedoublePresenter;
import app.welfare.scratch.popup.ScratchDoubleRewardAdListener;
import app.welfare.scratch.popup.ScratchDoubleRewardCoinParams;
import app.welfare.scratch.popup.ScratchDoubleRewardCountDownTimer;
import app.welfare.scratch.popup.ScratchDoubleRewardTouchListener;

import java.util.Collections;
import java.util.List;

/**
 * 确认翻倍弹窗
 */
public class ScratchDoubleRewardDialogActivity extends BaseDialogActivity implements RedoubleContract.View2 {
    public String rurl;
    public RedoubleContract.Presenter presenter;
    /**
     * Display strings built in launch; a string stays empty when that kind of reward is absent.
     */
    public String money, token;
    public int tokenInt;
    public float moneyFloat;
    public boolean isGuide;
    public boolean isHit;
    public int prizeMoney;
    public String sceneIdRedouble;
    public String sceneIdAlert;
    public String redoubleNum;
    public boolean isRedouble;

    /**
     * Cash mode holds whenever the formatted money string is present and not "0". launch leaves
     * money empty for moneyFloat <= 0, so moneyFloat 0 with tokenInt 50 shows the token reward.
     */
    private boolean isCash() {
        return !TextUtils.isEmpty(money) && !TextUtils.equals(money, "0");
    }

    /**
     * True only for a cash reward that is a hit outside the guide round, for example money "1.5"
     * with isHit true and isGuide false.
     */
    private boolean canDouble() {
        return !TextUtils.isEmpty(money) && !TextUtils.equals(money, "0") && isGuide == false && isHit == true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.module_welfare_dialog_scratch_double_reward;
    }

    @Override
    public List initPresenter() {
        // Kept in a field so that getPresenter can return it to the helper classes that hold this
        // activity.
        presenter = new RedoublePresenter();
        return Collections.singletonList(presenter);
    }

    @Override
    public void initView() {
        Intent fromIntent = getIntent();
        Bundle bundle = fromIntent.getExtras();
        // Keys mirror the ones launch writes; a missing int, float or boolean extra reads as 0 or
        // false.
        money = bundle.getString("money");
        token = bundle.getString("token");
        tokenInt = bundle.getInt("tokenInt");
        moneyFloat = bundle.getFloat("moneyFloat");
        isGuide = bundle.getBoolean("isGuide");
        isHit = bundle.getBoolean("isHit");
        prizeMoney = bundle.getInt("prize_money");
        sceneIdRedouble = bundle.getString("sceneIdRedouble");
        sceneIdAlert = bundle.getString("sceneIdAlert");
        redoubleNum = bundle.getString("redoubleNum");
        isRedouble = bundle.getBoolean("isRedouble");

        final ImageView iv_light = findViewById(R.id.iv_light);
        TextView tv_reward = findViewById(R.id.tv_reward);
        TextView tvToken = findViewById(R.id.tv_token);
        TextView tvMoney = findViewById(R.id.tv_money);
        TextView tvX3 = findViewById(R.id.tv_x3);
        TextView tvDouble = findViewById(R.id.tv_double);
        LinearLayout ll_double = findViewById(R.id.ll_double);
        ImageView ivVideo = findViewById(R.id.iv_video);
        FrameLayout flAd = findViewById(R.id.fl_ad);
        TextView tv_reward_label = findViewById(R.id.tv_reward_label);
        TextView tv_my_balance = findViewById(R.id.tv_my_balance);
        ImageView iv_reward_type = findViewById(R.id.iv_reward_type);
        ImageView iv_token = findViewById(R.id.iv_token);
        ImageView iv_close = findViewById(R.id.iv_close);
        TextView tvCountdown = findViewById(R.id.tv_countdown);
        // 初始化以外值
        IUserInfoProvider provider = ServiceProviders.getUserInfoProvider();
        // The congratulation line appends the money string in cash mode and the token string
        // otherwise.
        tv_reward.setText(getString(R.string.module_step_congratulations) + (isCash() ? money : token));
        tv_reward_label.setText(getString(isCash() ? R.string.rmb : R.string.lucy_token));
        iv_token.setImageResource(isCash() ? R.mipmap.lib_base_dialog_img_bean : R.mipmap.lib_base_ic_reward_cash_top);
        tv_my_balance.setText(getString(isCash() ? R.string.lib_base_my_cash : R.string.module_welfare_my_cash_bean));
        iv_reward_type.setImageResource(isCash() ? R.mipmap.ic_rmb : R.mipmap.ic_token);
        // The coin count with "≈" appears only for token rewards, and tvMoney then shows the
        // coins' cash cost instead of the cash balance.
        tvToken.setText(isCash() ? "" : provider.getCoin() + "≈");
        tvMoney.setText((isCash() ? provider.getMoney() : provider.getCoinCost()) + getString(R.string.rmb));
        // 灯光旋转动画
        AnimUtils.startLightRotation(iv_light, 2400);
        // Without a redouble offer, the close icon is shown at once, the double button becomes a
        // continue button, and the multiplier and video icon are hidden.
        if (!isRedouble) {
            iv_close.setVisibility(View.VISIBLE);
            tvDouble.setText(getString(R.string.module_welfare_keep_make_money));
            tvX3.setVisibility(View.GONE);
            ivVideo.setVisibility(View.GONE);
        } else {
            tvX3.setText(redoubleNum);
            AnimUtils.startPulse(tvX3, 500, 1, 0.8f);
            // In this branch the close icon is not made visible here; it goes to the countdown
            // timer together with the countdown text.
            startCountdown(tvCountdown, iv_close);
        }
        // 关闭
        iv_close.setOnClickListener(v -> {
            // The dialog finishes first, then subscribers of winner_dialog_4_activity_close
            // receive false.
            finish();
            // 刮刮乐广告弹窗关闭回调
            RxBus.getDefault().post("winner_dialog_4_activity_close", false);
        });
        // 翻倍点击
        ll_double.setOnClickListener(v -> {
            if (!isRedouble) {
                // Without a redouble offer this button acts exactly like the close icon.
                finish();
                // 刮刮乐广告弹窗关闭回调
                RxBus.getDefault().post("winner_dialog_4_activity_close", false);
            } else {
                ServiceProviders.getReportServiceProvider().reportClick(new ScratchDoubleRewardCoinParams(this));
                // Disabled before the ad starts so repeated taps cannot open several ads; the ad
                // listener is given the button.
                ll_double.setClickable(false);
                ServiceProviders.getCommonAdProvider().showAd(sceneIdRedouble, this, new ScratchDoubleRewardAdListener(this, ll_double));
            }
        });
        // 触发点底部广告
        ServiceProviders.getCommonAdProvider().loadAd(sceneIdAlert, this, flAd, new ScratchDoubleRewardTouchListener(this));
    }

    public static void launch(Context context, String rurl, float moneyFloat, int prize_money, int tokenInt, boolean isGuide, boolean isHit, String sceneIdRedouble, String sceneIdAlert, String redoubleNum, boolean isRedouble) {
        if (null == context) {
            return;
        }
        // For moneyFloat 2.0 the cast gives 2, which equals it, so formatInt(2) is used; for 1.5
        // the cast gives 1, so formatFloat(1.5) is used. Amounts of zero or less leave the string
        // empty.
        String money = "", token = "";
        if (moneyFloat > 0) {
            int floatInt = (int) moneyFloat;
            money = floatInt == moneyFloat ? FloatFormatUtils.formatInt(floatInt) : FloatFormatUtils.formatFloat(moneyFloat);
        }

        if (tokenInt > 0) {
            token = FloatFormatUtils.formatInt(tokenInt);
        }

        Intent intent = new Intent(context, ScratchDoubleRewardDialogActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("rurl", rurl);
        bundle.putString("money", money);
        bundle.putString("token", token);
        bundle.putInt("tokenInt", tokenInt);
        bundle.putFloat("moneyFloat", moneyFloat);
        bundle.putBoolean("isGuide", isGuide);
        bundle.putBoolean("isHit", isHit);
        bundle.putInt("prize_money", prize_money);
        bundle.putString("sceneIdRedouble", sceneIdRedouble);
        bundle.putString("sceneIdAlert", sceneIdAlert);
        bundle.putString("redoubleNum", redoubleNum);
        bundle.putBoolean("isRedouble", isRedouble);
        intent.putExtras(bundle);
        // The fields are written here under the keys that initView reads.
        context.startActivity(intent);
    }

    /**
     * 拦截返回键
     */
    @Override
    public void onBackPressed() {
        //屏蔽掉
    }

    @Override
    public void showRedoubleError(String msg) {
        // On failure only the message is shown, and the dialog stays open.
        ToastUtil.show(msg);
    }

    @Override
    public void showRedoubleRecord(RedoubleRecordBean redoubleRecordBean) {
        // The user object from the record is turned into JSON and stored through the provider, so
        // later balance reads see the doubled amounts.
        IUserInfoProvider userInfoProvider = ServiceProviders.getUserInfoProvider();
        Gson gson = new Gson();
        String json = gson.toJson(redoubleRecordBean.user);
        userInfoProvider.updateUserInfo(json);
        // This finish posts no close event; ScratchDoubledRewardDialogActivity posts it from its
        // own finish.
        ScratchDoubledRewardDialogActivity.launch(this, getPath(), redoubleRecordBean);
        finish();
    }

    private void startCountdown(TextView tvCountdown, View iv_close) {
        // A 3000 ms total with 1000 ms ticks gives three ticks.
        new ScratchDoubleRewardCountDownTimer(this, 3000, 1000, tvCountdown, iv_close).start();
    }

    /**
     * Static accessors that read or write the fields of the given instance.
     */
    public static RedoubleContract.Presenter getPresenter(ScratchDoubleRewardDialogActivity a) { return a.presenter; }
    public static boolean isCashFor(ScratchDoubleRewardDialogActivity a) { return a.isCash(); }
    public static void setRurl(ScratchDoubleRewardDialogActivity a, String rurl) { a.rurl = rurl; }
}
