/*
 * Runs the red-envelope dialog opened from the withdrawal page: it loads an ad into fl_ad, pulses
 * the open button and shows a close button after three seconds. Tapping open cancels that timer,
 * hides both buttons, starts a progress bar and, a second later, shows a reward video. The ad
 * callback drives the bar to 100 when the video loads or resets the dialog on error. A verified
 * reward calls requestWithdrawCoin, whose success opens the reward dialog and finishes, while
 * failure or an unverified reward brings back the initial buttons. The loadingAnimator field holds
 * the latest animator started, so loadingComplete and resetView can cancel whichever stage is
 * running.
 */
package com.beltevio.module_wallet.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.google.gson.Gson;
import com.ralrobex.lib_base.base.BaseDialogActivity;
import com.ralrobex.lib_base.widget.RewardDialogActivity;
import com.ralrobex.beltevio_api.bean.wallet.WithdrawGetCoinBean;
import com.beltevio.module_wallet.R;

import app.core.App;
import app.router.ServiceProviders;
import app.wallet.contract.WithdrawCoinContract;
import app.wallet.presenter.WithdrawCoinPresenterImpl;
import app.lib.base.util.AnimUtils;
import app.core2.util.LogUtil;
import app.core2.util.ToastUtil;
import app.ad.callback.AdCallback;
import app.ad.callback.RewardAdCallback;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ReceiveRedEnvelopeDialogActivity extends BaseDialogActivity implements WithdrawCoinContract.WithdrawCoinView {

    public ImageView ivClose;
    public FrameLayout flProgress;
    /**
     * Created in initPresenter; it is called only after a verified reward and answers through
     * getCoinSuccess or getCoinError.
     */
    public WithdrawCoinContract.WithdrawCoinPresenter floatBuoyRewardPresenter;
    public ProgressBar pbProgress;
    public Disposable disposable;
    public ImageView ivOpen;
    public String videoSceneId;
    public String closeSceneId;
    /**
     * Replaced by the 90-to-100 animator when the first stage ends, so cancel calls reach the
     * stage that is actually running.
     */
    public ValueAnimator loadingAnimator;

    @Override
    public void initView() {
        // The extras come from startActivity: flowSceneId feeds the ad loaded below, videoSceneId
        // the reward video, closeSceneId the reward dialog and redbagCloseSceneId the ad shown on
        // close.
        String flowSceneId = getIntent().getStringExtra("flowSceneId");
        videoSceneId = getIntent().getStringExtra("videoSceneId");
        closeSceneId = getIntent().getStringExtra("closeSceneId");
        String redbagCloseSceneId = getIntent().getStringExtra("redbagCloseSceneId");
        flProgress = findViewById(R.id.fl_progress);
        pbProgress = findViewById(R.id.pb_progressBar);
        // The progress frame stays hidden until startLoadingAnimator shows it.
        flProgress.setVisibility(View.GONE);

        ivOpen = findViewById(R.id.iv_open);
        ivOpen.setOnClickListener(v -> {
            clickOpen();
        });
        AnimUtils.startBreathAnimation(ivOpen, 3000L, 0.75f, 1f, 0.75f);

        // 3秒后显示关闭按钮
        disposable = Observable
                .timer(3000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(timer -> {
                    LogUtil.log(" ======= 计时3秒结束 ========");

                    // ivClose is assigned further down in initView, which has finished long before
                    // this three-second timer fires.
                    ivClose.setVisibility(View.VISIBLE);
                    // The button is clickable only 2000 ms after it appears, so a tap at the
                    // moment it shows up does nothing.
                    ivClose.setClickable(false);
                    ivClose.postDelayed(() -> ivClose.setClickable(true), 2000L);
                });

        // 展示广告内容
        FrameLayout adContainer = findViewById(R.id.fl_ad);

        // The ad is loaded into its container right away, independent of the open and close flows.
        ServiceProviders.getCommonAdProvider().loadAd(flowSceneId, this, adContainer, new RewardAdCallback() {
        });

        ivClose = findViewById(R.id.iv_close);
        ivClose.setOnClickListener(v -> {
            // 关闭弹窗点击
            ServiceProviders.getReportServiceProvider().reportClick(new HashMap<String, String>() {
                {
                    put("path", getPath());
                    put("slot_id", "close");
                }
            });

            // After the report, the close ad is shown on the top activity and this dialog finishes
            // at once, without waiting for the ad.
            ServiceProviders.getCommonAdProvider().showAd(redbagCloseSceneId, App.getInstance().getTopActivity(), new AdCallback() {
            });
            finish();
        });

    }

    private void clickOpen() {
        // 红包领取弹窗点击
        ServiceProviders.getReportServiceProvider().reportClick(new HashMap<String, String>() {
            {
                put("path", getPath());
                put("slot_id", "open");
            }
        });
        // 取消3秒计时
        if (disposable != null) {
            // Disposing stops the pending timer so it cannot show the close button while the video
            // loads; clearing the field makes a later clickOpen skip this step.
            disposable.dispose();
            disposable = null;
        }
        ivOpen.setVisibility(View.INVISIBLE);
        ivClose.setVisibility(View.GONE);
        startLoadingAnimator();
        // Waits one second after the progress bar starts before asking for the reward video.
        flProgress.postDelayed(() -> {
            ServiceProviders.getCommonAdProvider().showAd(videoSceneId, this, new AdCallback() {
                // A flag for each callback, so it starts false on every open; onRewardVerify sets
                // it and onSuccess checks it.
                private boolean verify;

                @Override
                public void onLoaded() {
                    loadingComplete();
                }

                @Override
                public void onError() {
                    ToastUtil.showToast(getString(R.string.lib_common_reward_video_failed_tips));
                    resetView();
                }

                @Override
                public void onRewardVerify(boolean verify) {
                    this.verify = verify;
                }

                @Override
                public void onSuccess() {
                    // Without a verified reward no coin is requested, and the dialog resets so the
                    // user can open it again.
                    if (!verify) {
                        ToastUtil.showToast(getString(R.string.lib_common_reward_video_abort_tips));
                        resetView();
                        return;
                    }
                    if (floatBuoyRewardPresenter != null) {
                        floatBuoyRewardPresenter.requestWithdrawCoin();
                    }
                }
            });
        }, 1000L);

        // The close button comes back after five seconds whatever happens with the ad, so the user
        // has a way out while the video is pending.
        flProgress.postDelayed(() -> {
            ivClose.setVisibility(View.VISIBLE);
        }, 5000L);
    }

    /**
     * 加载完成动画结束
     */
    final void loadingComplete() {
        if (loadingAnimator != null) {
            loadingAnimator.cancel();
        }
        // Skips setting the value if the bar has already reached 100.
        if (pbProgress.getProgress() >= 100) {
            return;
        }
        pbProgress.setProgress(100);
    }

    /**
     * 重置为初始状态
     */
    final void resetView() {
        if (loadingAnimator != null) {
            loadingAnimator.cancel();
        }
        // Brings back the buttons from before the open tap, so another attempt is possible.
        pbProgress.setProgress(0);
        flProgress.setVisibility(View.INVISIBLE);
        ivClose.setVisibility(View.VISIBLE);
        ivOpen.setVisibility(View.VISIBLE);
    }

    /**
     * rurl 上报用
     * sceneId 场景id
     */
    public static void startActivity(Context context, String rurl, String redbagCloseSceneId, String sceneId, String sceneIdGet, String closeSceneId) {
        // A null context starts nothing.
        if (context != null) {

            Intent intent = new Intent(context, ReceiveRedEnvelopeDialogActivity.class);
            intent.putExtra("rurl", rurl);
            intent.putExtra("flowSceneId", sceneId);
            intent.putExtra("videoSceneId", sceneIdGet);
            intent.putExtra("closeSceneId", closeSceneId);
            intent.putExtra("redbagCloseSceneId", redbagCloseSceneId);
            context.startActivity(intent);
        }
    }

    /**
     * 开启进度条
     * 前5秒走到90，未取消时再用5秒走到100
     */
    private void startLoadingAnimator() {
        flProgress.setVisibility(View.VISIBLE);
        loadingAnimator = ValueAnimator.ofInt(0, 90).setDuration(5000);
        loadingAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                pbProgress.setProgress(value);
            }
        });
        // On cancel, Android calls onAnimationCancel before onAnimationEnd, so the flag stops the
        // chain; only a first stage that runs its full 5000 ms starts the 90-to-100 stage.
        loadingAnimator.addListener(new AnimatorListenerAdapter() {
            private boolean isCanceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                isCanceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (isCanceled) return;
                // Reassigning the field makes the second stage the one that loadingComplete and
                // resetView cancel.
                loadingAnimator = ValueAnimator.ofInt(90, 100).setDuration(5000);
                loadingAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        int value = (int) animation.getAnimatedValue();
                        pbProgress.setProgress(value);
                    }
                });
                loadingAnimator.start();
            }
        });
        loadingAnimator.start();
    }

    @Override
    public int getLayoutId() {
        return R.layout.module_wallet_activity_dialog_bubble_reward;
    }

    @Override
    public String getPath() {
        return "new_withdraw_gift_guide";
    }

    @Override
    public List initPresenter() {
        // Assigned here and returned as the only presenter; the callback in clickOpen checks it
        // for null before using it.
        floatBuoyRewardPresenter = new WithdrawCoinPresenterImpl();
        return Collections.singletonList(floatBuoyRewardPresenter);
    }

    /**
     * Back is ignored, which leaves the close button and a successful claim as the only ways to
     * leave.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void getCoinSuccess(WithdrawGetCoinBean data) {
        // 显示奖励弹框
        ServiceProviders.getUserInfoProvider().updateUserInfo(new Gson().toJson(data.user));
        // closeSceneId from the intent is passed to the reward dialog, and then this dialog
        // finishes.
        RewardDialogActivity.start(this, getPath(), "new_withdraw_pop", data.award, data.scene_id, closeSceneId );
        finish();
    }

    @Override
    public void getCoinError(Throwable err) {
        // Shows the error and resets the buttons, so the user can try opening again.
        ToastUtil.showToast(err.getMessage());
        resetView();
    }
}
