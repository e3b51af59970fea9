/*
 * Shows a full-screen "keep trying" prompt after a step exchange. It reads the exchanged step
 * count and two ad scene ids from its launch extras, shows the user's coin balance with its money
 * equivalent, and starts a 3-second countdown tied to the countdown label and close button. While
 * the prompt is open, a flow ad loads into the ad container. Closing it finishes the activity and
 * shows the picture ad on whichever activity is on top. A click report is sent when the view is
 * built and an exit report when it is destroyed, and the back key is ignored, so the close button
 * is the only way out.
 */
package com.beltevio.module_step.widget;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrobex.lib_base.base.BaseActivity;
import com.beltevio.module_step.R;

import app.router.ServiceProviders;
import app.core.App;
import app.step.reward.KeepTryingAdListener;
import app.step.reward.KeepTryingClickParams;
import app.step.reward.KeepTryingExitParams;
import app.step.reward.KeepTryingRewardListener;
import app.step.reward.ViewCountdownTimer;

import java.util.List;

public class KeepTryingDialogActivity extends BaseActivity {

    public String redirectUrl;
    // 兑换的步数
    public int exchangedStep;

    /**
     * A null context makes this a no-op; each value goes into the extras under the key initView
     * reads back.
     */
    public static void start(Context context, int exchangeStep, String adScene, String picScene, String rurl) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, KeepTryingDialogActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("exchangedStep", exchangeStep);
        bundle.putString("adScene", adScene);
        bundle.putString("picScene", picScene);
        bundle.putString("rurl", rurl);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        // Falls back to 0 when the extra is missing, so getExchangedStep returns 0 for a prompt
        // launched without start().
        exchangedStep = getIntent().getIntExtra("exchangedStep", 0);
        String adSceneId = getIntent().getStringExtra("adScene");
        String picSceneId = getIntent().getStringExtra("picScene");

        TextView tv_countdown = findViewById(R.id.tv_countdown);
        ImageView iv_close = findViewById(R.id.iv_close);
        TextView tv_tips = findViewById(R.id.tv_tips);
        TextView tv_token = findViewById(R.id.tv_token);
        TextView tv_money = findViewById(R.id.tv_money);
        FrameLayout fl_ad = findViewById(R.id.fl_ad);

        tv_tips.setText(getString(R.string.module_step_keep_try_tips));
        // The balance and its converted value are read once, at build time, from the user info
        // provider; for example, 1200 coins and 0.12 display as "1200≈" and "0.12" followed by the
        // currency string.
        int token = ServiceProviders.getUserInfoProvider().getCoin();
        double money = ServiceProviders.getUserInfoProvider().getCoinCost();
        tv_token.setText(token + "≈");
        tv_money.setText(money + getString(R.string.rmb));

        startCountdown(tv_countdown, iv_close);

        // Closing finishes this activity and then asks the ad provider to show the picture-scene
        // ad, anchored to the app's current top activity rather than to this one.
        iv_close.setOnClickListener(v -> {
            finish();
            ServiceProviders.getCommonAdProvider().showAd(picSceneId, App.getInstance().getTopActivity(),new KeepTryingAdListener(KeepTryingDialogActivity.this));
        });

        //请求flow广告
        ServiceProviders.getCommonAdProvider().loadAd(adSceneId, this,fl_ad,new KeepTryingRewardListener(KeepTryingDialogActivity.this));
        ServiceProviders.getReportServiceProvider().reportClick(new KeepTryingClickParams(KeepTryingDialogActivity.this));
    }

    private void startCountdown(TextView tv_countdown, View iv_close) {
        // Runs for 3000 ms with a 1000 ms tick and is given both the countdown label and the close
        // button.
        ViewCountdownTimer countdownTimer = new ViewCountdownTimer(KeepTryingDialogActivity.this, 3000, 1000, tv_countdown, iv_close);
        countdownTimer.start();
    }


    @Override
    public int getLayoutId() {
        return R.layout.module_step_dialog_keep_trying;
    }

    @Override
    public String getPath() {
        return "come_on";
    }

    @Override
    public List initPresenter() {
        return null;
    }

    @Override
    public void onBackPressed() {

    }

    @Override
    public void onDestroy() {
        // The exit report is sent before super.onDestroy() runs the base class teardown.
        ServiceProviders.getReportServiceProvider().reportClick(new KeepTryingExitParams(KeepTryingDialogActivity.this));
        super.onDestroy();
    }

    /**
     * Static accessors for the step count and redirect URL; setRedirectUrl returns the value it
     * stored.
     */
    public static int getExchangedStep(KeepTryingDialogActivity activity) { return activity.exchangedStep; }
    public static String setRedirectUrl(KeepTryingDialogActivity activity, String url) { return activity.redirectUrl = url; }
}
