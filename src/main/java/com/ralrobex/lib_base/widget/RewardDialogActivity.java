/*
 * Dialog-styled activity that shows a coin reward. It counts the reward up from zero, spins a
 * light image, shows the user's current coins and money, and loads a feed ad into a container.
 * start passes the path, source URL, coin amount and two ad scene ids as extras, which initView
 * reads back. Tapping confirm shows a picture ad on the top activity if a scene id is set, then
 * closes this activity. A page event carrying the coin value is reported with action "100" at
 * setup and "300" in onDestroy.
 */
package com.ralrobex.lib_base.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrobex.lib_base.R;
import com.ralrobex.lib_base.base.BaseDialogActivity;

import app.ad.callback.AdEventDispatch;
import app.ad.callback.AdViewEventDispatch;
import app.ad.callback.RewardAdCallback;
import app.router.ServiceProviders;
import app.lib.base.util.AnimUtils;
import app.core.App;

import java.util.HashMap;
import java.util.List;

public class RewardDialogActivity extends BaseDialogActivity {

    public int coin;
    /**
     * Set from the value passed to the feed ad callback's isTouch.
     */
    public String isTouch;

    public static void start(Context context, String rurl, String path, int coinNum, String flowSceneId, String picSceneId) {
        // A null context makes start do nothing.
        if (context == null) return;
        Intent intent = new Intent(context, RewardDialogActivity.class);
        intent.putExtra("rurl", rurl);
        intent.putExtra("path", path);
        intent.putExtra("coin", coinNum);
        intent.putExtra("flowSceneId", flowSceneId);
        intent.putExtra("picSceneId", picSceneId);
        context.startActivity(intent);
    }

    @Override
    public List initPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.module_base_dialog_doubled_reward;
    }

    @Override
    public String getPath() {
        return getIntent().getStringExtra("path");
    }

    @Override
    public void initView() {
        // A missing coin extra counts as 0, so the animation and both reports use 0.
        coin = getIntent().getIntExtra("coin", 0);
        String flowSceneId = getIntent().getStringExtra("flowSceneId");
        String picSceneId = getIntent().getStringExtra("picSceneId");

        ImageView ivLight = findViewById(R.id.iv_light);
        TextView tvReward = findViewById(R.id.tv_reward);
        TextView tvToken = findViewById(R.id.tv_token);
        TextView tvMoney = findViewById(R.id.tv_money);
        TextView tvConfirm = findViewById(R.id.tv_confirm);
        LinearLayout llAd = findViewById(R.id.ll_ad);

        tvToken.setText(ServiceProviders.getUserInfoProvider().getCoin() + "≈");
        tvMoney.setText(ServiceProviders.getUserInfoProvider().getMoney() + getString(R.string.rmb));
        startCoinAnimator(tvReward, coin);
        AnimUtils.startRotate(ivLight, 2400L);
        tvConfirm.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(picSceneId)) {
                // The ad is shown on the app's top activity rather than here because this activity
                // finishes right after. An empty picSceneId skips the ad and only closes.
                ServiceProviders.getCommonAdProvider().showAd(picSceneId, App.getInstance().getTopActivity(),
                        new RewardDialogAdCallback(this));
            }
            finish();
        });

        //加载ad
        ServiceProviders.getCommonAdProvider().loadAd(flowSceneId, this, llAd, new RewardAdCallback() {
            @Override
            public void isTouch(String istouch) {
                isTouch = istouch;
            }

            @Override
            public void onShow() {
                // Each dispatcher is given this anonymous callback as the source, not the
                // activity.
                AdViewEventDispatch.dispatchShow(this);
            }

            @Override
            public void onClose() {
                AdEventDispatch.dispatchClose(this);
            }

            @Override
            public void onError() {
                AdEventDispatch.dispatchError(this);
            }

            @Override
            public void onLoaded() {
                AdEventDispatch.dispatchLoaded(this);
            }

            @Override
            public void onSuccess() {
                AdEventDispatch.dispatchSuccess(this);
            }

            @Override
            public void onProgress(boolean visible, long playTime) {
                AdViewEventDispatch.dispatchProgress(this, visible, playTime);
            }

        });

        ServiceProviders.getReportServiceProvider().reportClick(new HashMap<String, String>() {{
            put("path", RewardDialogActivity.this.getPath());
            put("slot_id", "page");
            put("value", String.valueOf(coin));
            put("action", "100");
        }});
    }

    private void startCoinAnimator(TextView tvReward, int coin) {
        // Posting waits until tvReward is attached. The animator then steps the text from 0 to
        // coin over 400 ms, writing each intermediate integer.
        tvReward.post(() -> {
            final int AnimTime = 400;
            ValueAnimator animator = ValueAnimator.ofInt(0, coin);
            animator.setDuration(AnimTime);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    tvReward.setText(String.valueOf(animation.getAnimatedValue()));
                }
            });
            animator.start();
        });
    }

    /**
     * The empty body ignores the back key, so the dialog closes only through confirm.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public void onDestroy() {
        // The closing report is sent before super.onDestroy and uses the coin value read in
        // initView.
        ServiceProviders.getReportServiceProvider().reportClick(new HashMap<String, String>() {{
            put("path", RewardDialogActivity.this.getPath());
            put("slot_id", "page");
            put("value", String.valueOf(coin));
            put("action", "300");
        }});
        super.onDestroy();
    }
}
