/*
 * Shows the daily sign-in dialog for a DailySignBean passed in the intent, and runs its claim
 * flow. When forceSign is "1", a five-second countdown claims automatically; otherwise the close
 * button appears after three seconds. Claiming shows a 0-to-90 progress animation and, one second
 * later, the reward video ad. The listener classes receive this activity and use the static
 * accessors. The presenter returns the award to showDailySignAward, which shows a popup. Three
 * seconds later, or on the next onResume if the page was hidden, it opens
 * SignedRewardDialogActivity2; errors restore the idle view.
 */
package com.ralrobex.module_main.ui.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralrobex.lib_base.base.BaseDialogActivity;
import com.ralrobex.lib_common.rxbus.RxBus;
import com.ralrobex.lib_common.widget.RewardIsComingPopWindow;
import com.ralrobex.module_main.R;
import com.ralrobex.beltevio_api.bean.main.DailySignAwardBean;
import com.ralrobex.beltevio_api.bean.main.DailySignBean;

import app.core.App;
import app.lib.base.util.AnimUtils;
import app.core2.util.ToastUtil;
import app.core2.util.LogUtil;
import app.router.ServiceProviders;
import app.ui.contract.DailySignAwardContract;
import app.ui.presenter.DailySignAwardPresenter;
import analytics.events.dialog.SignDialog4PageParams;
import analytics.events.dialog.SignDialog4CloseParams;
import analytics.events.dialog.SignDialog4AdCallback;
import analytics.events.dialog.SignDialog4HighSignParams;
import analytics.events.dialog.SignDialog4RewardAdCallback;
import analytics.events.dialog.SignDialog4ProgressListener;
import analytics.events.dialog.SignDialog4CountdownListener;
import analytics.events.dialog.SignedDialogAdListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class SignedDialog4Activity extends BaseDialogActivity implements DailySignAwardContract.View2 {
    public DailySignAwardContract.Presenter presenter;

    public FrameLayout progressLayout;
    public ProgressBar progressBar;
    public ValueAnimator progressAnimator;
    public ImageView openButton;
    public ImageView closeButton;
    /**
     * Kept until openRewardPage runs, which may happen later from onResume.
     */
    public DailySignAwardBean awardBean;
    public DailySignBean dailySign;
    /**
     * Set when the award arrives while the page is not shown; onResume then opens the reward page.
     */
    public boolean shouldJumpOnResume;
    public Disposable countdownSubscription;
    public TextView countdownText;

    // accessors for the analytics listeners
    public static DailySignBean getDailySign(SignedDialog4Activity a) { return a.dailySign; }
    /**
     * These static accessors take the activity, letting the listener classes in another package
     * read and drive its private state.
     */
    public static DailySignAwardContract.Presenter getPresenter(SignedDialog4Activity a) { return a.presenter; }
    public static ProgressBar getProgressBar(SignedDialog4Activity a) { return a.progressBar; }
    public static ValueAnimator getProgressAnimator(SignedDialog4Activity a) { return a.progressAnimator; }
    public static void setProgressAnimator(SignedDialog4Activity a, ValueAnimator animator) { a.progressAnimator = animator; }
    public static void invokeLoadingComplete(SignedDialog4Activity a) { a.loadingComplete(); }
    public static void invokeResetView(SignedDialog4Activity a) { a.resetView(); }

    @Override
    public int getLayoutId() {
        return R.layout.module_main_activity_signed_dialog4;
    }

    @Override
    public List initPresenter() {
        presenter = new DailySignAwardPresenter();
        return Collections.singletonList(presenter);
    }

    @Override
    public void initView() {
        dailySign = getIntent().getParcelableExtra("dailySignBean");
        // Without the bean the dialog closes at once, and no view, timer or ad is set up.
        if (dailySign == null) {
            finish();
            return;
        }
        progressLayout = findViewById(R.id.fl_progress);
        progressBar = findViewById(R.id.pb_progressBar);
        // Progress stays GONE until a claim starts.
        progressLayout.setVisibility(View.GONE);

        openButton = findViewById(R.id.iv_open);
        // A tap claims at once; receiveReward disposes the countdown so it cannot claim a second
        // time.
        openButton.setOnClickListener(v -> receiveReward());
        AnimUtils.startScaleAnimation(openButton, 3000, 0.75f, 1f, 0.75f);

        countdownText = findViewById(R.id.tv_countdown);
        if ("1".equals(dailySign.forceSign)) {
            countdownText.setVisibility(View.VISIBLE);
            // Ticks 0 to 5 arrive one per second, starting at once, on the main thread; countdown
            // = 5 - tick shows 5 down to 1, and tick 5 claims.
            countdownSubscription = Observable.intervalRange(0, 6, 0, 1000, TimeUnit.MILLISECONDS).
                    observeOn(AndroidSchedulers.mainThread()).subscribe(tick -> {
                long countdown = 5 - tick;
                LogUtil.log(" ======= 正在倒计时 " + tick + " " + countdown);
                if (countdown > 0) {
                    countdownText.setText(getString(R.string.module_main_auto_receive_award, String.valueOf(countdown)));
                } else if (countdown == 0) {
                    countdownText.setVisibility(View.GONE);
                    receiveReward();
                }
            });
        } else {
            countdownText.setVisibility(View.GONE);
            // closeButton is only assigned further down in initView; this timer fires 3000 ms
            // later on the main thread, after initView has returned.
            countdownSubscription = Observable.timer(3000, TimeUnit.MILLISECONDS).
                    observeOn(AndroidSchedulers.mainThread()).subscribe(tick -> {
                LogUtil.log(" ======= 计时3秒结束 ========");
                closeButton.setVisibility(View.VISIBLE);
            });
        }

        FrameLayout adContainer = findViewById(R.id.fl_ad);
        // Loads the alert-scene ad into fl_ad; the reward video is only preloaded at the end of
        // initView.
        ServiceProviders.getCommonAdProvider().loadAd(dailySign.sceneIdAlert, this, adContainer,
                new SignedDialogAdListener(SignedDialog4Activity.this));

        ServiceProviders.getReportServiceProvider().reportClick(new SignDialog4PageParams(this));
        closeButton = findViewById(R.id.iv_close);
        closeButton.setOnClickListener(v -> {
            ServiceProviders.getReportServiceProvider().reportClick(new SignDialog4CloseParams(this));
            // The close ad is shown on the top activity, because this dialog finishes right after.
            ServiceProviders.getCommonAdProvider().showAd(dailySign.sceneIdSignClose,
                    App.getInstance().getTopActivity(), new SignDialog4AdCallback(this));
            finish();
            // Posts the sign result key after finishing, for subscribers of the sign flow.
            RxBus.getDefault().post("sign_dialog_activity_result", null);
        });
        ServiceProviders.getCommonAdProvider().preloadVideoAd(this, dailySign.sceneIdGetAward);
    }

    private void receiveReward() {
        ServiceProviders.getReportServiceProvider().reportClick(new SignDialog4HighSignParams(this));
        if (countdownSubscription != null) {
            countdownSubscription.dispose();
            countdownSubscription = null;
            countdownText.setVisibility(View.GONE);
        }
        // INVISIBLE keeps the open button's space while progress shows; close stays GONE until
        // resetView or the ten-second task.
        openButton.setVisibility(View.INVISIBLE);
        closeButton.setVisibility(View.GONE);
        startLoadingAnimator();
        // The reward video appears one second after loading starts; close comes back after ten
        // seconds even without a result.
        progressLayout.postDelayed(() ->
                ServiceProviders.getCommonAdProvider().showAd(dailySign.sceneIdGetAward, this,
                        new SignDialog4RewardAdCallback(this)), 1000);
        progressLayout.postDelayed(() -> closeButton.setVisibility(View.VISIBLE), 10000);
    }

    private void startLoadingAnimator() {
        progressLayout.setVisibility(View.VISIBLE);

        // The animation stops at 90; loadingComplete fills the rest in one step.
        progressAnimator = ValueAnimator.ofInt(0, 90).setDuration(5000);
        progressAnimator.addUpdateListener(new SignDialog4ProgressListener(this));
        progressAnimator.addListener(new SignDialog4CountdownListener(this));
        progressAnimator.start();
    }

    private void loadingComplete() {
        // Cancelling first stops further animator updates before the bar is set to 100.
        if (progressAnimator != null) {
            progressAnimator.cancel();
        }
        // When the bar is already full, nothing is written.
        if (progressBar.getProgress() >= 100) {
            return;
        }
        progressBar.setProgress(100);
    }

    private void resetView() {
        if (progressAnimator != null) {
            progressAnimator.cancel();
        }
        progressBar.setProgress(0);
        // Hides progress and shows open and close again, so the user can retry.
        progressLayout.setVisibility(View.INVISIBLE);
        closeButton.setVisibility(View.VISIBLE);
        openButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void showDailySignAward(DailySignAwardBean dailySignAwardBean) {
        awardBean = dailySignAwardBean;
        PopupWindow popupWindow = RewardIsComingPopWindow.create(this);
        View contentView = popupWindow.getContentView();

        // Centres the popup under progressLayout. The x offset is half the layout width minus half
        // the content's measured width; for example, 600 px and 200 px give 200 px.
        popupWindow.showAsDropDown(progressLayout, progressLayout.getWidth() / 2 - contentView.getMeasuredWidth() / 2, 0, Gravity.CENTER);
        // After three seconds this opens the reward page if the page is shown; otherwise it sets
        // shouldJumpOnResume and leaves the jump to onResume.
        progressLayout.postDelayed(() -> {
            // 页面不可见时等 onResume 再跳转
            if (isRealShow()) {
                openRewardPage();
            } else {
                shouldJumpOnResume = true;
            }
        }, 3000);
    }

    private void openRewardPage() {
        // Passes the path "sign" and the stored award to the next dialog, then closes this one.
        SignedRewardDialogActivity2.startActivity(this, getPath(), awardBean);
        finish();
    }

    @Override
    public void showDailySignAwardError(Throwable throwable) {
        // Shows the error and resets the view, so the open button can be tapped again.
        ToastUtil.show(throwable.getMessage());
        resetView();
    }

    @Override
    public String getPath() {
        return "sign";
    }

    @Override
    public void onBackPressed() {
        // Back is swallowed without calling super; only close or a finished claim leaves the
        // dialog.
        return;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Handles an award that arrived while the page was hidden.
        if (shouldJumpOnResume) {
            openRewardPage();
        }
    }

    public static void startActivity(Context context, String rurl, DailySignBean dailySignBean) {
        // A null context is ignored, and no activity starts.
        if (context != null) {
            Intent intent = new Intent(context, SignedDialog4Activity.class);
            intent.putExtra("rurl", rurl);
            intent.putExtra("dailySignBean", dailySignBean);
            context.startActivity(intent);
        }
    }
}
