/*
 * Shows the guide-round scratch reward dialog, which is always presented as a cash reward. launch
 * formats the money and token amounts and passes them in a Bundle, and initView reads them back to
 * fill the reward and balance views. A looping button animation draws attention to the main
 * button. Both the close icon and the main button finish the dialog and post
 * winner_dialog_4_activity_close on RxBus. The back key is ignored.
 */
package com.beltevio.module_welfare.ui.widget;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrobex.lib_base.base.BaseDialogActivity;
import com.ralrobex.lib_common.rxbus.RxBus;
import com.provider.lib_provider.user.IUserInfoProvider;
import com.beltevio.module_welfare.R;

import app.router.ServiceProviders;
import app.core.base.util.FloatFormatUtils;
import app.lib.base.util.AnimUtils;

import java.util.List;

/**
 * 刮刮乐弹窗
 */
public class ScratchGuideRewardDialogActivity extends BaseDialogActivity {
    public String money, token;

    private boolean isCash() {
        // Always true, so every ternary in initView takes its cash branch and the token strings
        // and images are never used.
        return true;
    }

    private boolean canDouble() {
        // Always true.
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.module_welfare_dialog_scratch_guide_reward;
    }

    @Override
    public List initPresenter() {
        // No presenter is used.
        return null;
    }

    @Override
    public void initView() {
        Intent fromIntent = getIntent();
        Bundle bundle = fromIntent.getExtras();
        // These keys match the ones launch writes; token is read but has no effect while isCash is
        // true.
        money = bundle.getString("money");
        token = bundle.getString("token");
        float moneyFloat = bundle.getFloat("moneyFloat");

        final ImageView iv_light = findViewById(R.id.iv_light);
        TextView tv_reward = findViewById(R.id.tv_reward);
        TextView tvToken = findViewById(R.id.tv_token);
        TextView tvMoney = findViewById(R.id.tv_money);
        TextView tvX3 = findViewById(R.id.tv_x3);
        TextView tvDouble = findViewById(R.id.tv_double);
        FrameLayout flAd = findViewById(R.id.fl_ad);
        TextView tv_reward_label = findViewById(R.id.tv_reward_label);
        TextView tv_my_balance = findViewById(R.id.tv_my_balance);
        ImageView iv_reward_type = findViewById(R.id.iv_reward_type);
        ImageView iv_token = findViewById(R.id.iv_token);
        ImageView iv_close = findViewById(R.id.iv_close);
        TextView tvCountdown = findViewById(R.id.tv_countdown);
        // 初始化以外值
        IUserInfoProvider provider = ServiceProviders.getUserInfoProvider();
        tv_reward.setText(getString(R.string.module_step_congratulations) + (isCash() ? money : token));
        tv_reward_label.setText(getString(isCash() ? R.string.rmb : R.string.lucy_token));
        iv_token.setImageResource(isCash() ? R.mipmap.lib_base_dialog_img_bean : R.mipmap.lib_base_ic_reward_cash_top);
        tv_my_balance.setText(getString(isCash() ? R.string.lib_base_my_cash : R.string.module_welfare_my_cash_bean));
        iv_reward_type.setImageResource(isCash() ? R.mipmap.ic_rmb : R.mipmap.ic_token);
        tvToken.setText(isCash() ? "" : provider.getCoin() + "≈");
        // Unlike the double-reward dialog, this balance expression also includes this reward's
        // moneyFloat next to provider.getMoney().
        tvMoney.setText((isCash() ? provider.getMoney() + moneyFloat : provider.getCoinCost()) + getString(R.string.rmb));
        // 灯光旋转动画
        AnimUtils.startLightRotation(iv_light, 2400);
        // 按钮动画
        Animation buttonAnimation = AnimationUtils.loadAnimation(this, R.anim.guide_button_anim);
        // The animation comes from R.anim.guide_button_anim and runs on the main button.
        tvDouble.startAnimation(buttonAnimation);
        // 关闭
        iv_close.setOnClickListener(v -> {
            finish();
            // 刮刮乐广告弹窗关闭回调
            RxBus.getDefault().post("winner_dialog_4_activity_close", false);
        });
        // 点击
        tvDouble.setOnClickListener(v -> {
            // The main button closes the dialog exactly as the close icon does.
            finish();
            // 刮刮乐广告弹窗关闭回调
            RxBus.getDefault().post("winner_dialog_4_activity_close", false);
        });
    }

    public static void launch(Context context, String rurl, float moneyFloat, int tokenInt) {
        if (null == context) {
            return;
        }
        String money = "", token = "";
        if (moneyFloat > 0) {
            int floatInt = (int) moneyFloat;
            // A whole float such as 3.0 goes through formatInt(3), while a fraction such as 0.3
            // goes through formatFloat.
            money = floatInt == moneyFloat ? FloatFormatUtils.formatInt(floatInt) : FloatFormatUtils.formatFloat(moneyFloat);
        }

        if (tokenInt > 0) {
            token = FloatFormatUtils.formatInt(tokenInt);
        }
        Intent intent = new Intent(context, ScratchGuideRewardDialogActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("rurl", rurl);
        bundle.putString("money", money);
        // moneyFloat is passed along with the formatted string because initView needs it for the
        // balance line.
        bundle.putFloat("moneyFloat", moneyFloat);
        bundle.putString("token", token);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * 拦截返回键
     */
    @Override
    public void onBackPressed() {
    }
}
