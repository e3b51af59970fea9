/*
 * Dialog-style activity for a step bubble reward. On start it loads a feed ad into its container
 * and pulses the open button. After three seconds it shows a close button, which becomes tappable
 * two seconds later. Tapping open shows a progress bar and, one second later, a rewarded video. A
 * report result arrives through onBubbleReport, which updates the user and opens
 * RewardDialogActivity, or through onBubbleReportError, which restores the buttons.
 */
package com.beltevio.module_step.widget;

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
import com.ralrobex.beltevio_api.bean.step.BubbleReportBean;
import com.beltevio.module_step.R;

import app.router.ServiceProviders;
import app.lib.base.util.AnimUtils;
import app.core2.util.LogUtil;
import app.core2.util.ToastUtil;
import app.step.contract.BubbleReportContract;
import app.step.module.mvp.presenter.BubbleReportPresenter;
import app.step.reward.BubbleAnimationEndListener;
import app.step.reward.BubbleProgressListener;
import app.step.reward.BubbleRewardAdCallback;
import app.step.reward.BubbleRewardCloseReport;
import app.step.reward.BubbleRewardOpenReport;
import app.step.reward.BubbleRewardTouchCallback;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class BubbleRewardDialogActivity extends BaseDialogActivity implements BubbleReportContract.View {

    public ProgressBar progressBar;
    public ValueAnimator loadingAnimator;
    public FrameLayout progressContainer;
    public ImageView openButton;

    /**
     * Holds the pending three-second close-button timer. clickOpen disposes it so the timer cannot
     * show the close button after open is tapped.
     */
    public Disposable timerDisposable;

    public ImageView closeButton;
    public String videoSceneId;
    public String bubbleId;

    @Override
    public int getLayoutId() {
        return R.layout.module_step_activity_dialog_bubble_reward;
    }

    public BubbleReportContract.Presenter presenter;

    @Override
    public List initPresenter() {
        presenter = new BubbleReportPresenter();
        return Collections.singletonList(presenter);
    }

    @Override
    public void initView() {
        // The extras are written by startActivity below; only bubbleId and videoSceneId are kept
        // in fields.
        bubbleId = getIntent().getStringExtra("bubbleId");
        String flowSceneId = getIntent().getStringExtra("flowSceneId");
        videoSceneId = getIntent().getStringExtra("videoSceneId");

        progressContainer = findViewById(R.id.fl_progress);
        progressBar = findViewById(R.id.pb_progressBar);
        // Stays hidden until open is tapped.
        progressContainer.setVisibility(View.GONE);
        openButton = findViewById(R.id.iv_open);
        openButton.setOnClickListener(view -> clickOpen());
        AnimUtils.scale(openButton, 3000, 0.75f, 1, 0.75f);

        // Fires on the main thread 3000 ms later, after initView has finished, so closeButton,
        // assigned further down, is set by then. The button is shown but stays unclickable for
        // another 2000 ms, five seconds in all.
        timerDisposable = Observable.timer(3000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    LogUtil.log(" ======= 计时3秒结束 ========");
                    closeButton.setVisibility(View.VISIBLE);
                    closeButton.setClickable(false);
                    closeButton.postDelayed(() -> closeButton.setClickable(true), 2000);
                });

        FrameLayout adContainer = findViewById(R.id.fl_ad);
        // The flow scene's ad is loaded into fl_ad right away, and the touch callback receives
        // this activity.
        ServiceProviders.getCommonAdProvider().loadAd(flowSceneId, this, adContainer, new BubbleRewardTouchCallback(this));

        closeButton = findViewById(R.id.iv_close);
        // The close is reported before the activity finishes.
        closeButton.setOnClickListener(view -> {
            ServiceProviders.getReportServiceProvider().reportClick(new BubbleRewardCloseReport(BubbleRewardDialogActivity.this));
            finish();
        });
    }

    // Back presses are ignored; the dialog is closed with the close button.
    @Override
    public void onBackPressed() {
    }


    @Override
    public void onBubbleReportError(Throwable e) {
        ToastUtil.show(e.getMessage());
        // Shows the open and close buttons again so the user can retry.
        resetView();
    }

    @Override
    public void onBubbleReport(BubbleReportBean data) {
        // The user object is serialized to JSON with Gson because updateUserInfo takes a string.
        ServiceProviders.getUserInfoProvider().updateUserInfo(new Gson().toJson(data.user));
        // The reward screen gets this page's path, a fixed pop name, the award and both ad scene
        // ids; this activity then finishes.
        RewardDialogActivity.start(BubbleRewardDialogActivity.this, getPath(), "new_walk_bubble_pop",
                data.award, data.adSceneIdRedBagBubbleFlow, data.adSceneIdRedBagBubblePic);
        finish();
    }

    @Override
    public String getPath() {
        return "new_walk_bubble_gift_guide";
    }

    /**
     * 获取奖励
     */
    private void clickOpen() {
        ServiceProviders.getReportServiceProvider().reportClick(new BubbleRewardOpenReport(BubbleRewardDialogActivity.this));
        // Disposed and nulled so the three-second timer cannot show the close button while
        // loading.
        if (timerDisposable != null) {
            timerDisposable.dispose();
            timerDisposable = null;
        }
        // INVISIBLE hides the open button but keeps its space in the layout.
        openButton.setVisibility(View.INVISIBLE);
        closeButton.setVisibility(View.GONE);
        startLoadingAnimator();
        // Progress starts now and the rewarded video is requested 1000 ms later. The close button
        // comes back at 5000 ms whatever the video did.
        progressContainer.postDelayed(() -> {
            ServiceProviders.getCommonAdProvider().showAd(videoSceneId, BubbleRewardDialogActivity.this, new BubbleRewardAdCallback(BubbleRewardDialogActivity.this));
        }, 1000);
        progressContainer.postDelayed(() -> closeButton.setVisibility(View.VISIBLE), 5000);
    }

    private void startLoadingAnimator() {
        progressContainer.setVisibility(View.VISIBLE);
        // Runs from 0 to 90 over 5000 ms, so on its own the progress listener never sees more than
        // 90; loadingComplete supplies the final 100.
        loadingAnimator = ValueAnimator.ofInt(0, 90)
                .setDuration(5000);
        loadingAnimator.addUpdateListener(new BubbleProgressListener(BubbleRewardDialogActivity.this));
        loadingAnimator.addListener(new BubbleAnimationEndListener(BubbleRewardDialogActivity.this));
        loadingAnimator.start();
    }

    private void loadingComplete() {
        if (loadingAnimator != null) {
            // If the animator is still running, cancel also delivers onAnimationEnd to
            // BubbleAnimationEndListener.
            loadingAnimator.cancel();
        }
        // A bar already at 100 or more is left unchanged.
        if (progressBar.getProgress() >= 100) return;
        progressBar.setProgress(100);
    }

    private void resetView() {
        if (loadingAnimator != null) {
            loadingAnimator.cancel();
        }
        progressBar.setProgress(0);
        // INVISIBLE here, unlike GONE in initView, so the container keeps its space after a reset.
        progressContainer.setVisibility(View.INVISIBLE);
        closeButton.setVisibility(View.VISIBLE);
        openButton.setVisibility(View.VISIBLE);
    }

    public static void startActivity(Context context, String rurl, String bubbleId, String flowSceneId, String videoSceneId) {
        // A null context starts nothing.
        if (context == null) return;
        Intent intent = new Intent(context, BubbleRewardDialogActivity.class);
        intent.putExtra("rurl", rurl);
        intent.putExtra("bubbleId", bubbleId);
        intent.putExtra("flowSceneId", flowSceneId);
        intent.putExtra("videoSceneId", videoSceneId);
        context.startActivity(intent);
    }

    public static ValueAnimator getLoadingAnimator(BubbleRewardDialogActivity activity) { return activity.loadingAnimator; }
    public static ValueAnimator setLoadingAnimator(BubbleRewardDialogActivity activity, ValueAnimator animator) { return activity.loadingAnimator = animator; }
    public static ProgressBar getProgressBar(BubbleRewardDialogActivity activity) { return activity.progressBar; }
    /**
     * These give code outside the class the private reset and completion steps:
     * resetViewFromActivity runs resetView, and onRewardVideoLoaded runs loadingComplete.
     */
    public static void resetViewFromActivity(BubbleRewardDialogActivity activity) { activity.resetView(); }
    public static void onRewardVideoLoaded(BubbleRewardDialogActivity activity) { activity.loadingComplete(); }
    public static BubbleReportContract.Presenter getPresenter(BubbleRewardDialogActivity activity) { return activity.presenter; }
    public static String getBubbleId(BubbleRewardDialogActivity activity) { return activity.bubbleId; }
}
