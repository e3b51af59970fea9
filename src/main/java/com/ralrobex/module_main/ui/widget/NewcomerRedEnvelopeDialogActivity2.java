/*
 * Shows the newcomer red-envelope dialog for a CommonLoadBean.NoviceRedBag passed in the intent,
 * and runs its claim flow. When forceSign is "1", a five-second countdown claims automatically;
 * otherwise the close button appears after three seconds. Claiming hides the buttons, starts a
 * 0-to-90 progress animation and, one second later, shows the reward video ad. The listener
 * classes get this activity and use the public accessors to complete or reset the progress. The
 * presenter answers through showNoviceRedBag, which hands off to NewcomerRewardDialogActivity2, or
 * through showNoviceRedBagError, which restores the idle view.
 */
package com.ralrobex.module_main.ui.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ralrobex.lib_base.base.BaseDialogActivity;
import com.ralrobex.lib_common.rxbus.RxBus;
import com.ralrobex.module_main.R;
import com.ralrobex.beltevio_api.bean.CommonLoadBean;
import com.ralrobex.beltevio_api.bean.main.NoviceRedBagGetBean;

import app.core.App;
import app.common.base.util.ClickThrottle;
import app.core2.util.ToastUtil;
import app.core2.util.LogUtil;
import app.router.ServiceProviders;
import app.ui.contract.NoviceRedBagContract;
import app.ui.presenter.NoviceRedBagPresenter;
import analytics.events.dialog.NewcomerEnvelopeCloseStats;
import analytics.events.dialog.NewcomerEnvelopeRewardListener;
import analytics.events.dialog.NewcomerEnvelopeMainStats;
import analytics.events.dialog.NewcomerEnvelopeAdListener;
import analytics.events.dialog.NewcomerEnvelopePageStats;
import analytics.events.dialog.NewcomerEnvelopeMoneyStats;
import analytics.events.dialog.NewcomerEnvelopeVideoListener;
import analytics.events.dialog.NewcomerEnvelopeProgressListener;
import analytics.events.dialog.NewcomerEnvelopeCountdownListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class NewcomerRedEnvelopeDialogActivity2 extends BaseDialogActivity implements NoviceRedBagContract.View2 {
    public NoviceRedBagContract.Presenter presenter;
    public CommonLoadBean.NoviceRedBag noviceRedBag;
    /**
     * Besides holding the progress bar, this view's message queue carries the delayed ad and
     * close-button tasks that receiveReward posts.
     */
    public FrameLayout progressLayout;
    public ProgressBar progressBar;
    /**
     * Created again on each claim by startLoadingAnimator; listeners may replace it through
     * setProgressAnimator, and loadingComplete and resetView cancel whatever it holds.
     */
    public ValueAnimator progressAnimator;
    public ImageView receiveButton;
    public ImageView closeButton;
    /**
     * Holds whichever timer initView started; each claim path disposes it and sets it to null, so
     * a pending tick cannot claim a second time.
     */
    public Disposable countdownSubscription;
    public TextView countdownText;
    public TextView descText;

    // accessors for the analytics listeners
    public CommonLoadBean.NoviceRedBag getNoviceRedBag() { return noviceRedBag; }
    public NoviceRedBagContract.Presenter getPresenter() { return presenter; }
    public ProgressBar getProgressBar() { return progressBar; }
    public ValueAnimator getProgressAnimator() { return progressAnimator; }
    public void setProgressAnimator(ValueAnimator animator) { progressAnimator = animator; }
    /**
     * These wrappers expose the private completion and reset steps to the listener classes, which
     * live in another package.
     */
    public void invokeLoadingComplete() { loadingComplete(); }
    public void invokeResetView() { resetView(); }

    @Override
    public int getLayoutId() {
        return R.layout.module_main_dialog_newcomer_red_envelope2;
    }

    @Override
    public List initPresenter() {
        // The field keeps the same instance that goes into the list, so listeners reach it through
        // getPresenter.
        presenter = new NoviceRedBagPresenter();
        return Collections.singletonList(presenter);
    }

    @Override
    public void initView() {
        // launch must pass a non-null bag, because forceSign and the scene ids are read from it
        // below without a null check.
        noviceRedBag = getIntent().getParcelableExtra("noviceRedBag");
        progressLayout = findViewById(R.id.fl_progress);
        progressBar = findViewById(R.id.pb_progressBar);
        descText = findViewById(R.id.tv_desc);

        closeButton = findViewById(R.id.iv_close);
        closeButton.setOnClickListener(v -> {
            ServiceProviders.getReportServiceProvider().reportClick(new NewcomerEnvelopeCloseStats(NewcomerRedEnvelopeDialogActivity2.this));
            // The close ad is shown on the app's top activity rather than on this one, because
            // this dialog finishes on the next line.
            ServiceProviders.getCommonAdProvider().showAd(noviceRedBag.sceneIdNRBClose,
                    App.getInstance().getTopActivity(), new NewcomerEnvelopeRewardListener(NewcomerRedEnvelopeDialogActivity2.this));
            finish();
            // NewcomerRewardDialogActivity2 posts this same key from its finish, so a subscriber
            // hears it whether the user closes here or goes on through the reward dialog.
            RxBus.getDefault().post("newcomer_reward_dialog_activity_result", null);
        });
        receiveButton = findViewById(R.id.iv_receive);

        countdownText = findViewById(R.id.tv_countdown);
        if ("1".equals(noviceRedBag.forceSign)) {
            countdownText.setVisibility(View.VISIBLE);
            // intervalRange emits ticks 0 to 5, the first at once and then one per second;
            // observeOn moves them to the main thread, where the views are changed.
            countdownSubscription = Observable.intervalRange(0, 6, 0, 1000, TimeUnit.MILLISECONDS).
                    observeOn(AndroidSchedulers.mainThread()).subscribe(tick -> {
                // countdown = 5 - tick shows 5, 4, 3, 2, 1 on ticks 0 to 4; tick 5, at the
                // five-second mark, gives 0 and claims automatically.
                long countdown = 5 - tick;
                LogUtil.log(" ======= 正在倒计时 " + tick + " " + countdown);
                if (countdown > 0) {
                    countdownText.setText(getString(R.string.module_main_auto_receive_award, String.valueOf(countdown)));
                } else if (countdown == 0) {
                    countdownText.setVisibility(View.INVISIBLE);
                    receiveReward();
                }
            });
        } else {
            countdownText.setVisibility(View.INVISIBLE);
            // Without forced signing there is no auto-claim; a single event after 3000 ms only
            // reveals the close button.
            countdownSubscription = Observable.timer(3000, TimeUnit.MILLISECONDS).
                    observeOn(AndroidSchedulers.mainThread()).subscribe(tick -> {
                LogUtil.log(" ======= 计时3秒结束 ========");
                closeButton.setVisibility(View.VISIBLE);
            });
        }

        receiveButton.setOnClickListener(v -> {
            // Stops the countdown or close timer before a manual claim, so a later tick cannot
            // start a second one.
            if (countdownSubscription != null) {
                countdownSubscription.dispose();
                countdownSubscription = null;
                countdownText.setVisibility(View.INVISIBLE);
            }
            receiveReward();
        });

        ServiceProviders.getReportServiceProvider().reportClick(new NewcomerEnvelopeMainStats(this));
        FrameLayout adContainer = findViewById(R.id.fl_ad);
        // Loads the alert-scene ad into fl_ad. The reward video for sceneIdGetAward is only
        // preloaded at the end of initView and is shown later by receiveReward.
        ServiceProviders.getCommonAdProvider().loadAdIntoContainer(true, false,
                noviceRedBag.sceneIdAlert, this, adContainer,
                new NewcomerEnvelopeAdListener(NewcomerRedEnvelopeDialogActivity2.this));
        ServiceProviders.getReportServiceProvider().reportClick(new NewcomerEnvelopePageStats(this));
        ServiceProviders.getCommonAdProvider().preloadVideoAd(this, noviceRedBag.sceneIdGetAward);

        // Starts idle: progress bar and description hidden, receive button visible.
        setLoadingState(false);
    }

    private void startLoadingAnimator() {
        setLoadingState(true);

        // The animation stops at 90 of the bar's progress; loadingComplete sets the last part in
        // one step.
        progressAnimator = ValueAnimator.ofInt(0, 90).setDuration(5000);
        progressAnimator.addUpdateListener(new NewcomerEnvelopeProgressListener(this));
        progressAnimator.addListener(new NewcomerEnvelopeCountdownListener(this));
        progressAnimator.start();
    }

    private void setLoadingState(boolean isLoading) {
        // The two states are exact opposites: progress bar and description on one side, the
        // receive button on the other.
        if (isLoading) {
            progressBar.setVisibility(View.VISIBLE);
            descText.setVisibility(View.VISIBLE);
            receiveButton.setVisibility(View.INVISIBLE);
        } else {
            progressBar.setVisibility(View.INVISIBLE);
            descText.setVisibility(View.INVISIBLE);
            receiveButton.setVisibility(View.VISIBLE);
        }
    }

    private void loadingComplete() {
        // Cancelling first stops further animator updates before the bar is filled.
        if (progressAnimator != null) {
            progressAnimator.cancel();
        }
        // When the bar is already full, for example on a second call, nothing is written.
        if (progressBar.getProgress() >= 100) {
            return;
        }
        progressBar.setProgress(100);
    }

    /**
     * Returns to the idle state after a failed claim, with close and receive shown again so the
     * user can retry.
     */
    private void resetView() {
        if (progressAnimator != null) {
            progressAnimator.cancel();
        }
        progressBar.setProgress(0);
        closeButton.setVisibility(View.VISIBLE);
        setLoadingState(false);
    }

    private void receiveReward() {
        // The throttle is keyed by this instance's hashCode, so an auto-claim and a quick tap
        // inside the throttle window start only one claim.
        if (ClickThrottle.isFastClick(hashCode())) {
            return;
        }
        ServiceProviders.getReportServiceProvider().reportClick(new NewcomerEnvelopeMoneyStats(this));
        if (countdownSubscription != null) {
            countdownSubscription.dispose();
            countdownSubscription = null;
            countdownText.setVisibility(View.INVISIBLE);
        }
        // Close stays GONE during loading and comes back only through resetView or the ten-second
        // task below.
        receiveButton.setVisibility(View.INVISIBLE);
        closeButton.setVisibility(View.GONE);
        startLoadingAnimator();
        // The reward video is shown one second after the progress animation starts.
        progressLayout.postDelayed(() ->
                ServiceProviders.getCommonAdProvider().showAd(noviceRedBag.sceneIdGetAward, this,
                        new NewcomerEnvelopeVideoListener(this)), 1000);
        // Fallback: close becomes visible again ten seconds after the claim began, even if no
        // result has arrived.
        progressLayout.postDelayed(() -> closeButton.setVisibility(View.VISIBLE), 10000);
    }

    @Override
    public void showNoviceRedBag(NoviceRedBagGetBean noviceRedBagGetBean) {
        // The updated user object from the response is serialized with Gson and passed as JSON to
        // the user info provider.
        ServiceProviders.getUserInfoProvider().updateUserInfo(new Gson().toJson(noviceRedBagGetBean.user));
        // The coin amount comes from the launch bean and the scene id from the response; getPath's
        // "new_gift" is passed on as rurl.
        NewcomerRewardDialogActivity2.startActivity(this,
                noviceRedBag.coin, noviceRedBagGetBean.sceneId, getPath());
        finish();
    }

    @Override
    public void showNoviceRedBagError(Throwable throwable) {
        // Shows the error message and restores the receive button for another attempt.
        ToastUtil.show(throwable.getMessage());
        resetView();
    }

    @Override
    public String getPath() {
        return "new_gift";
    }

    @Override
    public void onBackPressed() {
        // Back is swallowed without calling super, so only the close button or a completed claim
        // leaves the dialog.
        return;
    }

    public static void launch(Context context, CommonLoadBean.NoviceRedBag noviceRedBag, String rurl) {
        // A null context is ignored, and no activity starts.
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, NewcomerRedEnvelopeDialogActivity2.class);
        intent.putExtra("rurl", rurl);
        intent.putExtra("noviceRedBag", noviceRedBag);
        context.startActivity(intent);
    }
}
