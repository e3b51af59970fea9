/*
 * Shows a bubble reward in a dialog-styled activity opened by start with a BubbleReportBean extra.
 * initView fills the multiplier, coin and money labels from that bean, counts the award up, loads
 * a flow ad and offers two buttons. Continue shows an ad on the app's top activity and finishes at
 * once, while double shows a doubling ad through a listener that holds this activity.
 * DoubleRewardPresenter answers through onRedoubleSuccess, which stores the returned user and
 * closes, or onRedoubleError, which only toasts. Back presses are ignored and destruction sends an
 * exit report.
 */
package com.beltevio.module_step.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ralrobex.lib_base.base.BaseDialogActivity;
import com.ralrobex.beltevio_api.bean.step.BubbleReportBean;
import com.ralrobex.beltevio_api.bean.step.StepRedoubleBean;
import com.beltevio.module_step.R;

import app.core.App;
import app.router.ServiceProviders;
import app.core2.util.ToastUtil;
import app.lib.base.util.AnimUtils;
import app.step.contract.StepRedoubleContract;
import app.step.reward.DoubleRewardAdCallback;
import app.step.reward.DoubleRewardAdListener;
import app.step.reward.DoubleRewardClickParams;
import app.step.reward.DoubleRewardExitParams;
import app.step.reward.DoubleRewardReportParams;
import app.step.reward.DoubleRewardTextUpdater;
import app.step.reward.DoubleRewardTouchListener;
import step.presenter.DoubleRewardPresenter;

import java.util.Collections;
import java.util.List;

/**
 * @描述 泡泡奖励翻倍
 */
public class DoubleRewardDialogActivity extends BaseDialogActivity implements StepRedoubleContract.View2 {

    /**
     * initView leaves this untouched; it is filled only through the static setRurl.
     */
    public String rurl;
    /**
     * Read from the intent in initView; onDestroy reports only when it is non-null.
     */
    public BubbleReportBean bubbleReportBean;
    public StepRedoubleContract.Presenter presenter;

    private void startCoinAnimator(final TextView textView, int award) {
        // Posting defers the animation to the text view's message queue, after the current setup
        // finishes; it counts from 0 up to award over 400 ms, each step going to
        // DoubleRewardTextUpdater.
        textView.post(() -> {
            ValueAnimator valueAnimator = ValueAnimator.ofInt(0, award);
            valueAnimator.setDuration(400);
            valueAnimator.addUpdateListener(new DoubleRewardTextUpdater(DoubleRewardDialogActivity.this, textView));
            valueAnimator.start();
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.module_step_dialog_double_reward;
    }

    @Override
    public List initPresenter() {
        // Created here and handed to the base class as a one-element list; also kept as a field
        // for getPresenter.
        presenter = new DoubleRewardPresenter();
        return Collections.singletonList(presenter);
    }

    @Override
    public void initView() {
        bubbleReportBean = getIntent().getParcelableExtra("bubbleReportBean");
        ImageView iv_light = findViewById(R.id.iv_light);
        TextView tv_reward = findViewById(R.id.tv_reward);
        TextView tv_token = findViewById(R.id.tv_token);
        TextView tv_money = findViewById(R.id.tv_money);
        TextView tv_x3 = findViewById(R.id.tv_x3);
        TextView tv_double = findViewById(R.id.tv_double);
        TextView tv_continue = findViewById(R.id.tv_continue);
        FrameLayout fl_ad = findViewById(R.id.fl_ad);

        // For a doubleNum of 3 the label reads X3; the next two show the coin count followed by ≈
        // and the money value followed by the rmb string.
        tv_x3.setText("X" + bubbleReportBean.doubleNum);
        tv_token.setText(bubbleReportBean.user.coin + "≈");
        tv_money.setText(bubbleReportBean.user.coinCost + getString(R.string.rmb));

        startCoinAnimator(tv_reward, bubbleReportBean.award);
        AnimUtils.startLightAnim(iv_light, 2400);

        tv_continue.setOnClickListener(v -> {
            // The ad is shown on the app's top activity rather than on this one, because this
            // activity finishes on the next line.
            ServiceProviders.getCommonAdProvider().showAd(bubbleReportBean.adSceneIdRedBagBubblePic, App.getInstance().getTopActivity(), new DoubleRewardAdCallback(this));
            finish();
        });

        tv_double.setOnClickListener(v -> {
            // 避免播广告的时候及时点击翻倍
            tv_double.setClickable(false);
            ServiceProviders.getReportServiceProvider().reportClick(new DoubleRewardReportParams(this));
            // The listener receives tv_double, the button just made unclickable.
            ServiceProviders.getCommonAdProvider().showAd(bubbleReportBean.adSceneIdRedBagBubbleDoubling, this, new DoubleRewardAdListener(this, tv_double));
        });

        // Loads the flow-scene ad into fl_ad inside this layout.
        ServiceProviders.getCommonAdProvider().loadAd(bubbleReportBean.adSceneIdRedBagBubbleFlow, this, fl_ad, new DoubleRewardTouchListener(this));

        // Reported once the view has been set up.
        ServiceProviders.getReportServiceProvider().reportClick(new DoubleRewardClickParams(this));
    }

    /**
     * Left empty so the back key never closes this activity.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onRedoubleSuccess(StepRedoubleBean stepRedoubleBean) {
        // The returned user is serialised with Gson, so the user info provider receives it as JSON
        // text.
        ServiceProviders.getUserInfoProvider().updateUserInfo(new Gson().toJson(stepRedoubleBean.user));
        finish();
    }

    @Override
    public void onRedoubleError(Throwable t) {
        // Only informs the user; the activity stays open.
        ToastUtil.show(t.getMessage());
    }

    @Override
    public void onDestroy() {
        // The null check skips the exit report when initView never obtained a bean.
        if (bubbleReportBean != null) {
            ServiceProviders.getReportServiceProvider().reportClick(new DoubleRewardExitParams(this));
        }
        super.onDestroy();
    }

    @Override
    public String getPath() {
        return "new_walk_bubble_pop";
    }

    /**
     * Does nothing for a null context.
     */
    public static void start(Context context, String rurl, BubbleReportBean bubbleReportBean) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, DoubleRewardDialogActivity.class);
        intent.putExtra("bubbleReportBean", bubbleReportBean);
        intent.putExtra("rurl", rurl);
        context.startActivity(intent);
    }

    /**
     * Static accessors expose the presenter, the bean and the rurl field to code outside this
     * class; setRurl returns the value it stored.
     */
    public static StepRedoubleContract.Presenter getPresenter(DoubleRewardDialogActivity activity) { return activity.presenter; }
    public static BubbleReportBean getBubbleReportBean(DoubleRewardDialogActivity activity) { return activity.bubbleReportBean; }
    public static String setRurl(DoubleRewardDialogActivity activity, String rurl) { return activity.rurl = rurl; }
}
