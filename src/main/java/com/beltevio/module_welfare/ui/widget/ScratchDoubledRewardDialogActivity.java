/*
 * Shows the result after a successful redouble, using the RedoubleRecordBean passed as a
 * Parcelable extra by launch. initView derives cash or token mode from the bean's rewardType and
 * fills the reward text and balances from the bean's user data. It also loads a bottom ad into the
 * ad frame. Both buttons only call finish, and the overridden finish posts
 * winner_dialog_4_activity_close on RxBus, so every close notifies subscribers. The back key is
 * ignored.
 */
package com.beltevio.module_welfare.ui.widget;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrobex.lib_base.base.BaseDialogActivity;
import com.ralrobex.lib_common.rxbus.RxBus;
import com.ralrobex.beltevio_api.bean.welfare.RedoubleRecordBean;
import com.beltevio.module_welfare.R;

import app.router.ServiceProviders;
import app.lib.base.util.AnimUtils;
import app.welfare.module.ui.popup.ScratchDoubledRewardAdListener;

import java.util.List;

public class ScratchDoubledRewardDialogActivity extends BaseDialogActivity {
    public String rurl;

    @Override
    public int getLayoutId() {
        return R.layout.module_welfare_dialog_scratch_doubled_reward;
    }

    @Override
    public List initPresenter() {
        // This dialog has no presenter.
        return null;
    }

    @Override
    public void initView() {
        RedoubleRecordBean redoubleRecordBean = (RedoubleRecordBean) getIntent().getParcelableExtra("redoubleRecordBean");
        // Cash mode only when rewardType is exactly "1"; any other value, including null, shows
        // the token layout.
        boolean isCash = TextUtils.equals("1", redoubleRecordBean.rewardType);
        final ImageView iv_light = findViewById(R.id.iv_light);
        TextView tv_reward = findViewById(R.id.tv_reward);
        TextView tvToken = findViewById(R.id.tv_token);
        TextView tvMoney = findViewById(R.id.tv_money);
        TextView tvConfirm = findViewById(R.id.tv_confirm);
        FrameLayout flAd = findViewById(R.id.fl_ad);
        ImageView iv_token = findViewById(R.id.iv_token);
        TextView tv_reward_label = findViewById(R.id.tv_reward_label);
        TextView tv_my_balance = findViewById(R.id.tv_my_balance);
        ImageView iv_reward_type = findViewById(R.id.iv_reward_type);

        ImageView iv_close = findViewById(R.id.iv_close);

        // 初始化以外值
        tv_reward.setText(getString(R.string.module_step_congratulations) + redoubleRecordBean.reward);
        tv_reward_label.setText(getString(isCash ? R.string.rmb : R.string.lucy_token));
        iv_token.setImageResource(isCash ? R.mipmap.lib_base_dialog_img_bean : R.mipmap.lib_base_ic_reward_cash_top);
        tv_my_balance.setText(getString(isCash ? R.string.lib_base_my_cash : R.string.module_welfare_my_cash_bean));
        iv_reward_type.setImageResource(isCash ? R.mipmap.ic_rmb : R.mipmap.ic_token);
        // Balances come from the record's user object rather than from the user info provider.
        tvToken.setText(isCash ? "" : redoubleRecordBean.user.coin + "≈");
        tvMoney.setText((isCash ? redoubleRecordBean.user.money : redoubleRecordBean.user.coinCost) + getString(R.string.rmb));
        // 灯光旋转动画
        AnimUtils.startLightRotation(iv_light, 2400);
        // 关闭
        iv_close.setOnClickListener(v -> finish());
        // 确认点击
        tvConfirm.setOnClickListener(v -> finish());
        // 触发点底部广告
        ServiceProviders.getCommonAdProvider().loadAd(redoubleRecordBean.sceneIdAlert, this, flAd, new ScratchDoubledRewardAdListener(this));
    }

    @Override
    public void finish() {
        // Every finish, from the close icon or the confirm button, sends the close event after the
        // activity finishes.
        super.finish();
        // 刮刮乐广告弹窗关闭回调
        RxBus.getDefault().post("winner_dialog_4_activity_close", false);
    }

    public static void launch(Context context, String rurl, RedoubleRecordBean redoubleRecordBean) {
        if (null == context) {
            return;
        }
        Intent intent = new Intent(context, ScratchDoubledRewardDialogActivity.class);
        intent.putExtra("rurl", rurl);
        // The bean travels as a Parcelable extra and is read back in initView under the same key.
        intent.putExtra("redoubleRecordBean", redoubleRecordBean);
        context.startActivity(intent);
    }

    /**
     * 拦截返回键
     */
    @Override
    public void onBackPressed() {
        //屏蔽掉
    }
}
