/*
 * Shows the reward popup after steps are exchanged, driven by a parcelable bubble bean that
 * carries the reward, the user's balance and two ad scene ids. When built, it shows the exchanged
 * step count and balance, counts the reward up from zero, rotates the light image, starts a
 * 3-second countdown on the close button and loads the flow ad into its container. Closing shows
 * the picture ad on the app's top activity and then finishes. Opening and closing are each
 * reported, and the back key is ignored.
 */
package com.beltevio.module_step.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrobex.lib_base.base.BaseDialogActivity;
import com.ralrobex.beltevio_api.bean.step.StepCntBubbleBean;
import com.beltevio.module_step.R;

import app.lib.base.util.AnimUtils;
import app.router.ServiceProviders;
import app.core.App;
import app.step.reward.CongratulationsUpdateListener;
import app.step.reward.RewardCountdownTimer;
import app.step.reward.StepRewardAdCallback;
import app.step.reward.StepRewardOpenReport;
import app.step.reward.StepRewardTipsReport;
import app.step.reward.StepRewardTouchCallback;

import java.util.List;

public class StepRewardDialogActivity extends BaseDialogActivity {

    /**
     * Read from the launch intent in initView and must be non-null, because its fields are
     * dereferenced immediately.
     */
    public StepCntBubbleBean bubbleBean;
    public String redirectUrl;

    /**
     * A null context makes this a no-op; the bean travels as a Parcelable extra alongside the step
     * count.
     */
    public static void start(Context context, int step, StepCntBubbleBean stepCntBubbleBean, String rurl) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, StepRewardDialogActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("rurl", rurl);
        bundle.putInt("step", step);
        bundle.putParcelable("stepCntBubbleBean", stepCntBubbleBean);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        bubbleBean = getIntent().getParcelableExtra("stepCntBubbleBean");
        // A missing extra gives 0, which is then formatted into the tips text.
        int step = getIntent().getIntExtra("step", 0);

        TextView tv_countdown = findViewById(R.id.tv_countdown);
        ImageView iv_close = findViewById(R.id.iv_close);
        ImageView iv_light = findViewById(R.id.iv_light);
        TextView tv_reward = findViewById(R.id.tv_reward);
        TextView tv_tips = findViewById(R.id.tv_tips);
        TextView tv_token = findViewById(R.id.tv_token);
        TextView tv_money = findViewById(R.id.tv_money);
        FrameLayout fl_ad = findViewById(R.id.fl_ad);

        // The step count fills the tips string's format argument; the balance comes from the
        // bean's user coin and coinCost, not from the user info provider.
        tv_tips.setText(getString(R.string.module_step_steps_successful_exchange, step));
        tv_token.setText(bubbleBean.user.coin + "≈");
        tv_money.setText(bubbleBean.user.coinCost + getString(R.string.rmb));

        startCoinAnimator(tv_reward, bubbleBean.reward);
        startCountdown(tv_countdown, iv_close);
        // 2400 ms is passed as the rotation duration.
        AnimUtils.rotate(iv_light, 2400L);

        iv_close.setOnClickListener(v -> {
            // The ad is requested before finish() is called.
            ServiceProviders.getCommonAdProvider().showAd(bubbleBean.adSceneIdBubblePic, App.getInstance().getTopActivity(), new StepRewardAdCallback(this));
            finish();
        });

        //请求flow广告
        ServiceProviders.getCommonAdProvider().loadAd(bubbleBean.adSceneIdBubbleFlow, this, fl_ad, new StepRewardTouchCallback(this));
        ServiceProviders.getReportServiceProvider().reportClick(new StepRewardOpenReport(this));
    }


    private void startCountdown(TextView tv_countdown, View iv_close) {
        // Runs for 3000 ms with a 1000 ms tick, bound to the countdown label and close button.
        RewardCountdownTimer countdownTimer = new RewardCountdownTimer(this, 3000, 1000, tv_countdown, iv_close);
        countdownTimer.start();
    }

    private void startCoinAnimator(TextView tv_reward, int reward) {
        // Posting to the label runs the animator on the UI thread after initView has returned.
        tv_reward.post(() -> {
            // Counts from 0 up to the reward over 400 ms; each intermediate int is handed to the
            // update listener along with the label.
            ValueAnimator animator = ValueAnimator.ofInt(0, reward);
            animator.setDuration(400);
            animator.addUpdateListener(new CongratulationsUpdateListener(this, tv_reward));
            animator.start();
        });
    }

    @Override
    public void onDestroy() {
        // The close report is sent before super.onDestroy() runs the base class teardown.
        ServiceProviders.getReportServiceProvider().reportClick(new StepRewardTipsReport(StepRewardDialogActivity.this));
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.module_step_dialog_step_reward;
    }

    @Override
    public String getPath() {
        return "new_walk_bubble_pop";
    }

    @Override
    public List initPresenter() {
        return null;
    }

    @Override
    public void onBackPressed() {

    }

    /**
     * Static accessors for the bubble bean and redirect URL; setRedirectUrl returns the value it
     * stored.
     */
    public static StepCntBubbleBean getBubbleBean(StepRewardDialogActivity activity) { return activity.bubbleBean; }
    public static String setRedirectUrl(StepRewardDialogActivity activity, String url) { return activity.redirectUrl = url; }
}
