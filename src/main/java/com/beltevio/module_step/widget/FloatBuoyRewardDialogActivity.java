/*
 * Runs the floating-buoy gift popup as a dialog-styled activity opened by startActivity. initView
 * pulses the open button, loads a flow ad and shows the close button after 3 seconds. When
 * autoClick is set, it also schedules autoClickRunnable for 1 second later. Opening cancels both
 * pending actions, shows a progress bar climbing to 90 over 5 seconds and plays a video ad after 1
 * second. FloatBuoyPresenter answers through onGlobalFloatReceive, which saves the user, opens
 * RewardDialogActivity and finishes, or through onGlobalFloatReceiveError, which toasts and
 * restores the buttons for another try.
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
import com.ralrobex.beltevio_api.bean.main.GlobalFloatReceive;
import com.beltevio.module_step.R;

import app.router.ServiceProviders;
import app.base.common.util.BackgroundRunner;
import app.core2.util.ToastUtil;
import app.lib.base.util.AnimUtils;
import app.core2.util.LogUtil;
import app.step.contract.GlobalFloatReceiveContract;
import step.presenter.FloatBuoyPresenter;
import app.step.reward.FloatBuoyAdListener;
import app.step.reward.FloatBuoyCloseParams;
import app.step.reward.FloatBuoyDelayTask;
import app.step.reward.FloatBuoyOpenParams;
import app.step.reward.FloatBuoyRewardListener;
import app.step.reward.FloatBuoyProgressUpdater;
import app.step.reward.FloatBuoyProgressAnimListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * @描述 浮标打开弹窗
 */
public class FloatBuoyRewardDialogActivity extends BaseDialogActivity implements GlobalFloatReceiveContract.View2 {

    public ImageView openView;

    /**
     * The container holds the bar; it stays hidden until startLoadingAnimator shows it and is
     * hidden again by resetView.
     */
    public ProgressBar progressBar;
    public FrameLayout progressContainer;
    public ImageView closeView;

    /**
     * Created anew by each startLoadingAnimator; loadingComplete and resetView cancel it.
     */
    public ValueAnimator loadingAnimator;
    /**
     * The 3-second close-button timer; clickOpen disposes it and clears the field.
     */
    public Disposable disposable;

    public GlobalFloatReceiveContract.Presenter presenter;
    public String videoSceneId;

    /**
     * Built once per instance, so clickOpen cancels the very runnable that initView handed to
     * BackgroundRunner.
     */
    public Runnable autoClickRunnable = new FloatBuoyDelayTask(this);

    @Override
    public int getLayoutId() {
        return R.layout.module_step_activity_dialog_bubble_reward;
    }

    @Override
    public List initPresenter() {
        presenter = new FloatBuoyPresenter();
        return Collections.singletonList(presenter);
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    public void initView() {

        String flowSceneId = getIntent().getStringExtra("flowSceneId");
        videoSceneId = getIntent().getStringExtra("videoSceneId");
        // Defaults to false when the extra is absent.
        boolean autoClick = getIntent().getBooleanExtra("autoClick", false);

        progressContainer = findViewById(R.id.fl_progress);
        progressBar = findViewById(R.id.pb_progressBar);
        progressContainer.setVisibility(View.GONE);

        openView = findViewById(R.id.iv_open);
        openView.setOnClickListener(v -> clickOpen());
        AnimUtils.startScaleAnim(openView, 3000, 0.75f, 1, 0.75f);

        // 开启计时器，3秒后显示关闭按钮
        disposable = Observable.timer(3000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> {
            LogUtil.log(" ======= 计时3秒结束 ========");
            closeView.setVisibility(View.VISIBLE);
            closeView.setClickable(false);
            closeView.postDelayed(() -> closeView.setClickable(true), 2000);
        });

        FrameLayout fl_ad = findViewById(R.id.fl_ad);
        ServiceProviders.getCommonAdProvider().loadAd(flowSceneId, this, fl_ad, new FloatBuoyAdListener(this));

        closeView = findViewById(R.id.iv_close);
        closeView.setOnClickListener(v -> {
            ServiceProviders.getReportServiceProvider().reportClick(new FloatBuoyCloseParams(this));
            finish();
        });

        // With autoClick the runnable fires after 1000 ms unless clickOpen cancels it first.
        if (autoClick) {
            BackgroundRunner.runDelayed(autoClickRunnable, 1000);
        }
    }

    private void clickOpen() {
        // Disposing the close timer and cancelling the auto run first means neither can act once
        // the gift is being opened.
        ServiceProviders.getReportServiceProvider().reportClick(new FloatBuoyOpenParams(this));
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
        BackgroundRunner.cancel(autoClickRunnable);
        openView.setVisibility(View.INVISIBLE);
        // The close button stays hidden until the second delayed post brings it back.
        closeView.setVisibility(View.GONE);
        startLoadingAnimator();
        // Both posts ride on progressContainer and run 1 s and 5 s after the tap; the ad result
        // goes to FloatBuoyRewardListener.
        progressContainer.postDelayed(() -> ServiceProviders.getCommonAdProvider().showAd(videoSceneId, this, new FloatBuoyRewardListener(this)), 1000);
        progressContainer.postDelayed(() -> closeView.setVisibility(View.VISIBLE), 5000);
    }

    private void startLoadingAnimator() {
        progressContainer.setVisibility(View.VISIBLE);
        // Climbs only to 90, leaving the rest to loadingComplete, which jumps to 100;
        // FloatBuoyProgressUpdater receives each frame.
        loadingAnimator = ValueAnimator.ofInt(0, 90).setDuration(5000);
        loadingAnimator.addUpdateListener(new FloatBuoyProgressUpdater(this));
        loadingAnimator.addListener(new FloatBuoyProgressAnimListener(this));
        loadingAnimator.start();
    }

    private void loadingComplete() {
        if (loadingAnimator != null) {
            loadingAnimator.cancel();
        }
        // Cancelling first keeps the animator from overwriting the value; a bar already at 100 is
        // left as it is.
        if (progressBar.getProgress() >= 100) {
            return;
        }

        progressBar.setProgress(100);
    }

    /**
     * 重置视图
     */
    private void resetView() {
        // Cancelling first keeps the climb from pushing progress back up after it is zeroed.
        if (loadingAnimator != null) {
            loadingAnimator.cancel();
        }
        progressBar.setProgress(0);
        // INVISIBLE keeps the container's space in the layout, unlike the GONE used in initView.
        progressContainer.setVisibility(View.INVISIBLE);
        closeView.setVisibility(View.VISIBLE);
        openView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onGlobalFloatReceive(GlobalFloatReceive globalFloatReceive) {
        // The user object is passed on as Gson JSON; the reward dialog gets this screen's path, a
        // fixed path string, the coin amount, the scene id and an empty last argument.
        ServiceProviders.getUserInfoProvider().updateUserInfo(new Gson().toJson(globalFloatReceive.user));
        RewardDialogActivity.start(FloatBuoyRewardDialogActivity.this, getPath(), "new_walk_move_gift_pop", globalFloatReceive.coin, globalFloatReceive.sceneId, "");
        finish();
    }

    @Override
    public void onGlobalFloatReceiveError(Throwable t) {
        ToastUtil.show(t.getMessage());
        // Restores the open and close buttons so the user can start another attempt.
        resetView();
    }

    @Override
    public String getPath() {
        return "global_buoy_gift_guide";
    }

    /**
     * No-op for a null context; sceneId1 becomes the flowSceneId extra read by initView.
     */
    public static void startActivity(Context context, String rurl, boolean autoClick, String sceneId1, String videoSceneId) {
        if (context != null) {
            Intent intent = new Intent(context, FloatBuoyRewardDialogActivity.class);
            intent.putExtra("rurl", rurl);
            intent.putExtra("autoClick", autoClick);
            intent.putExtra("flowSceneId", sceneId1);
            intent.putExtra("videoSceneId", videoSceneId);
            context.startActivity(intent);
        }
    }

    /**
     * Static accessors let outside code read the bar, animator and presenter, replace the animator
     * and call the private clickOpen, resetView and loadingComplete.
     */
    public static ProgressBar getProgressBar(FloatBuoyRewardDialogActivity activity) { return activity.progressBar; }
    public static ValueAnimator getLoadingAnimator(FloatBuoyRewardDialogActivity activity) { return activity.loadingAnimator; }
    public static ValueAnimator setLoadingAnimator(FloatBuoyRewardDialogActivity activity, ValueAnimator animator) { return activity.loadingAnimator = animator; }
    public static void triggerClickOpen(FloatBuoyRewardDialogActivity activity) { activity.clickOpen(); }
    public static void callResetView(FloatBuoyRewardDialogActivity activity) { activity.resetView(); }
    public static void callLoadingComplete(FloatBuoyRewardDialogActivity activity) { activity.loadingComplete(); }
    public static GlobalFloatReceiveContract.Presenter getPresenter(FloatBuoyRewardDialogActivity activity) { return activity.presenter; }
}
