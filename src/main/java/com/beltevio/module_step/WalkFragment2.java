/*
 * Drives a step-counting page. It binds a foreground step service, polls its step count once a
 * second, and shows up to four reward bubbles, a receive button, a coin balance, a withdraw
 * progress bar, operating icons and a floating buoy. Three presenters fetch the data, and their
 * callback methods store it in fields and redraw the matching views. A tapped walk bubble is made
 * unclickable and stays so until a callback carrying its index, or onExchange, turns it back on.
 * applyStatusBarTextColor reloads walk, wallet and progress data, and it binds the service again
 * while no binder is held.
 */
package com.beltevio.module_step;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Rect;
import android.graphics.RectF;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.ralrobex.lib_base.base.BaseFragment;
import com.ralrobex.lib_base.widget.RewardDialogActivity;
import com.ralrobex.lib_common.base.BaseBean;
import com.ralrobex.lib_common.rxbus.RxBus;
import com.ralrobex.beltevio_api.bean.AdInfo;
import com.ralrobex.beltevio_api.bean.WalletIndexBean;
import com.ralrobex.beltevio_api.bean.main.DailySignBean;
import com.ralrobex.beltevio_api.bean.main.GlobalFlatConf;
import com.ralrobex.beltevio_api.bean.main.GlobalFloatReceive;
import com.ralrobex.beltevio_api.bean.step.BubbleReportBean;
import com.ralrobex.beltevio_api.bean.step.LoadWalkBean;
import com.ralrobex.beltevio_api.bean.step.StepCntBubbleBean;
import com.ralrobex.beltevio_api.bean.task.WelfareBean;
import com.ralrobex.beltevio_api.bean.wallet.WithdrawProgressBean;
import com.ralrobex.beltevio_api.net.exception.ApiException;
import com.provider.lib_provider.report.ReportServiceProvider;
import com.beltevio.lib_step.StepService;
import com.beltevio.module_step.widget.BubbleRewardDialogActivity;
import com.beltevio.module_step.widget.BubbleView2;
import com.beltevio.module_step.widget.CountdownTipsDialog;
import com.beltevio.module_step.widget.FloatBuoyRewardDialogActivity;
import com.beltevio.module_step.widget.HowMakeMoneyDialog;
import com.beltevio.module_step.widget.KeepTryingDialogActivity;
import com.beltevio.module_step.widget.StepExchangeTipsDialog;
import com.beltevio.module_step.widget.StepRewardDialogActivity;

import app.router.RouteNavigator;
import app.router.ServiceProviders;
import app.base.common.util.CheckUtil;
import app.common.base.util.ClickThrottle;
import app.core2.util.DensityUtils;
import app.core.base.util.SpHelper;
import app.core2.util.TimeSync;
import app.core2.util.ToastUtil;
import app.core.Presenter;
import app.image.ImageLoader;
import step.counter.IStep;
import app.step.util.StepLog;
import app.step.ui.SensorListener;
import app.step.ui.WalkAdListener;
import app.step.ui.WalkBottomGiftParams;
import app.step.ui.WalkKnowParams;
import app.step.ui.WalkKnowParams2;
import app.step.ui.WalkMoneyParams;
import app.step.ui.WalkMoveGiftParams;
import app.step.ui.WalkMoveGiftParams2;
import app.step.ui.WalkOperationsAdParams;
import app.step.ui.WalkOperationsAdParams2;
import app.step.ui.WalkOperationsParams;
import app.step.ui.WalkRewardParams;
import app.step.ui.WalkRewardParams2;
import app.step.ui.WalkServiceConnection;
import app.step.ui.WalkSpeedUpParams;
import app.step.ui.WalkSpeedUpParams2;
import app.step.ui.WalkTutorialParams;
import app.step.ui.WalkWithdrawProgressParams;
import app.step.rank.adapter.WelfareTaskAdapter;
import app.step.contract.DailySignContract;
import app.step.contract.DailySignHelper;
import app.step.contract.GlobalFloatConfContract;
import app.step.contract.StepMainContract;
import app.step.ui.mvp.presenter.GlobalFloatPresenter;
import step.presenter.StepBubblePresenter;
import step.presenter.StepWelfarePresenter;

import e.b.a.a.a.g_2;

import io.reactivex.Observable;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Registered under this route path so it can be opened by path. It implements the walk, daily-sign
 * and float-config view interfaces plus the exchange and countdown dialog callbacks.
 */
@Route(path = "/step/fragment_walk2")
public class WalkFragment2 extends BaseFragment implements StepMainContract.View2, StepExchangeTipsDialog.ExchangeCallback, CountdownTipsDialog.ResultListener, DailySignContract.View2, GlobalFloatConfContract.View2 {

    public DailySignContract.Presenter welfarePresenter;
    public StepMainContract.Presenter walkPresenter;
    public TextView stepText, receiveText;
    public ImageView videoIcon, bannerImage;
    public LinearLayout recommendLayout, limitedMissionLayout, operatingLayout;
    public RecyclerView recommendRecycler, limitedRecycler;
    public TextView stepTipsText;
    public LinearLayout receiveLayout;
    /**
     * Four slots, indexed the same as walkData.randomBubble. showBubbles fills at most this many,
     * and the click callbacks use the index to re-enable a slot.
     */
    public final BubbleView2[] bubbleViews = new BubbleView2[4];
    /**
     * Latest walk payload from onWalkLoaded. refreshReceiveButton and onBubbleClick read its
     * buttonState and adScene, and refreshReceiveButton does nothing while it is null.
     */
    public LoadWalkBean walkData;
    /**
     * Created only in showFloatBuoy when shaking is enabled. onResume registers it and onPause
     * unregisters it, so it is listened to only while the fragment is resumed.
     */
    public SensorEventListener shakeListener;
    /**
     * Bubble list from the previous load. showBubble compares new data against it so a bubble is
     * reported only when it is new or changed.
     */
    public List<LoadWalkBean.RandomBubble> randomBubbles;
    public LoadWalkBean.RandomBubble clickedBubble;
    public g_2 walkGuide;
    /**
     * Null until setStepBinder stores a binder. While null, each step-timer tick is skipped and
     * applyStatusBarTextColor tries to bind the service again.
     */
    public IStep stepBinder;
    public ServiceConnection stepServiceConnection;
    public TextView tokenText;
    public WalletIndexBean walletData;
    public WelfareBean welfareData;
    public ConstraintLayout withdrawLayout, operatingConstraintLayout;
    public ProgressBar withdrawProgressBar;
    public TextView withdrawProgressText;
    public final ImageView[] operatingIcons = new ImageView[3];
    public ReportServiceProvider reportService = ServiceProviders.getReportServiceProvider();
    /**
     * Starts true and is flipped once by compareAndSet in onWithdrawProgress, so the full-progress
     * dialog opens at most once per fragment instance.
     */
    public final AtomicBoolean progressReported = new AtomicBoolean(true);
    /**
     * Last receive-button state: 1 receive, 2 speed up, 3 keep up. The initial -1 makes the first
     * refresh always send its report, and later refreshes report only on a change.
     */
    public int lastButtonState = -1;
    /**
     * Set when a web page is opened from the recommend list or an operating icon.
     * applyStatusBarTextColor posts the guide event once and clears it.
     */
    public boolean pendingFunctionGuide = false;
    public int clickedBubbleIndex;
    public GlobalFloatConfContract.Presenter floatPresenter;
    public WelfareTaskAdapter recommendAdapter;
    public WelfareTaskAdapter limitedAdapter;

    /**
     * Starts StepService in the foreground and then binds to it with BIND_AUTO_CREATE, handing
     * this fragment to the connection object. It returns without effect when no activity is
     * attached. onDestroy unbinds this same connection.
     */
    private void bindService() {
        if (getActivity() == null) {
            return;
        }
        Intent serviceIntent = new Intent(getActivity(), StepService.class);
        ContextCompat.startForegroundService(getActivity(), serviceIntent);
        stepServiceConnection = new WalkServiceConnection(this);
        getActivity().bindService(serviceIntent, stepServiceConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.module_step_fragment_walk2;
    }

    /**
     * Creates the three presenters and returns them as one list. The fields are assigned here, so
     * initViews, which calls floatPresenter, needs this to have run first or it fails on a null
     * presenter.
     */
    @Override
    public List initPresenter() {
        walkPresenter = new StepBubblePresenter();
        welfarePresenter = new StepWelfarePresenter();
        floatPresenter = new GlobalFloatPresenter();
        return Arrays.asList(new Presenter[]{walkPresenter, welfarePresenter, floatPresenter});
    }

    /**
     * Looks up views, wires click listeners and both task lists, then starts the step timer, the
     * first-run guide and the floating-buoy config request, in that order.
     */
    @Override
    public void initViews(View rootView) {
        stepText = rootView.findViewById(R.id.tv_step);
        stepTipsText = rootView.findViewById(R.id.tv_step_tips);
        receiveLayout = rootView.findViewById(R.id.ll_receive);
        receiveText = rootView.findViewById(R.id.tv_receive);
        videoIcon = rootView.findViewById(R.id.iv_video);
        tokenText = rootView.findViewById(R.id.tv_token);
        // Shared by the balance text, its icon and the withdraw image, so a tap on any of the
        // three reports the click and opens the withdraw page.
        View.OnClickListener gotoWithdraw = v -> {
            ServiceProviders.getReportServiceProvider().reportClick(new WalkMoneyParams(this));
            RouteNavigator.openWithdraw(getPath());
        };
        tokenText.setOnClickListener(gotoWithdraw);
        rootView.findViewById(R.id.iv_token).setOnClickListener(gotoWithdraw);
        rootView.findViewById(R.id.iv_withdraw_wechat).setOnClickListener(gotoWithdraw);
        TextView howText = rootView.findViewById(R.id.tv_how_make_money);
        ImageView howIcon = rootView.findViewById(R.id.iv_how_make_money);
        View.OnClickListener how = v -> {
            ServiceProviders.getReportServiceProvider().reportClick(new WalkTutorialParams(this));
            HowMakeMoneyDialog.create(getPath())
                    .show(getChildFragmentManager(), HowMakeMoneyDialog.class.getCanonicalName());
        };
        howText.setOnClickListener(how);
        howIcon.setOnClickListener(how);
        bubbleViews[0] = rootView.findViewById(R.id.bv_01);
        bubbleViews[1] = rootView.findViewById(R.id.bv_02);
        bubbleViews[2] = rootView.findViewById(R.id.bv_03);
        bubbleViews[3] = rootView.findViewById(R.id.bv_04);
        bannerImage = rootView.findViewById(R.id.iv_banner);
        operatingLayout = rootView.findViewById(R.id.ll_operating);
        operatingConstraintLayout = rootView.findViewById(R.id.cl_opearting);
        operatingIcons[0] = rootView.findViewById(R.id.iv_operating1);
        operatingIcons[1] = rootView.findViewById(R.id.iv_operating2);
        operatingIcons[2] = rootView.findViewById(R.id.iv_operating3);
        recommendLayout = rootView.findViewById(R.id.ll_recommend_activity);
        // Clicks in the recommend list set pendingFunctionGuide before opening the page; the
        // limited list below does not.
        recommendAdapter = new WelfareTaskAdapter(getPath(), "推荐活动");
        recommendAdapter.setListener(item -> {
            pendingFunctionGuide = true;
            RouteNavigator.openWebView(item.url, "", getPath());
        });
        recommendRecycler = rootView.findViewById(R.id.rv_recommend_activity);
        recommendRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // Nested scrolling is off so the list scrolls together with the enclosing layout rather
        // than on its own.
        recommendRecycler.setNestedScrollingEnabled(false);
        recommendRecycler.setAdapter(recommendAdapter);
        limitedMissionLayout = rootView.findViewById(R.id.ll_limited_mission);
        limitedAdapter = new WelfareTaskAdapter(getPath(), "限时任务");
        limitedAdapter.setListener(item -> RouteNavigator.openWebView(item.url, "", getPath()));
        limitedRecycler = rootView.findViewById(R.id.rv_limited_mission);
        limitedRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        limitedRecycler.setNestedScrollingEnabled(false);
        limitedRecycler.setAdapter(limitedAdapter);
        withdrawLayout = rootView.findViewById(R.id.cl_withdraw_progress);
        withdrawProgressBar = rootView.findViewById(R.id.pb_withdraw_progress);
        withdrawProgressText = rootView.findViewById(R.id.tv_progress);
        // Sent once each time the views are created, before any click happens.
        ServiceProviders.getReportServiceProvider().reportClick(new WalkOperationsParams(this));
        withdrawLayout.setOnClickListener(v -> {
            ServiceProviders.getReportServiceProvider().reportClick(new WalkWithdrawProgressParams(this));
            RouteNavigator.openWithdraw(getPath());
        });
        stub();
        startStepTimer();
        showWalkGuide();
        floatPresenter.globalFloatConf();
    }

    /**
     * Shows the buoy and opens its reward activity on click, ignoring rapid repeat taps. Shaking
     * is enabled only when the stored sp_shake_switch value is exactly "0". In that case a
     * SensorListener is kept in shakeListener and registered for the accelerometer right away if
     * the fragment is resumed; otherwise onResume registers it later. Nothing happens once the
     * view is gone.
     */
    private void showFloatBuoy(GlobalFlatConf data) {
        if (getView() == null) {
            return;
        }
        ServiceProviders.getReportServiceProvider().reportClick(new WalkMoveGiftParams(this));
        boolean canShake = TextUtils.equals("0", (String) SpHelper.get(getContext(), "sp_shake_switch", ""));
        ImageView floatBuoy = getView().findViewById(R.id.iv_floatBuoy);
        floatBuoy.setVisibility(View.VISIBLE);
        floatBuoy.setOnClickListener(v -> {
            if (ClickThrottle.isFastClick(v)) {
                return;
            }
            ServiceProviders.getReportServiceProvider().reportClick(new WalkMoveGiftParams2(this));
            FloatBuoyRewardDialogActivity.startActivity(getContext(), getPath(), canShake, data.sceneIdFloatAlert, data.sceneId);
        });
        if (canShake) {
            shakeListener = new SensorListener(this, floatBuoy, canShake, data);
            if (getContext() != null && isResumed()) {
                SensorManager sensorManager = (SensorManager) getContext().getSystemService(Context.SENSOR_SERVICE);
                sensorManager.registerListener(shakeListener, sensorManager.getDefaultSensor(
                        Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_GAME);
            }
        }
    }

    /**
     * Ticks every second on the computation scheduler and handles each tick on the main thread,
     * with the subscription handed to addSubscription. A tick is skipped until stepBinder is set
     * and while the fragment is not resumed. Otherwise the first element of getSteps() is shown
     * and passed to collectBubble.
     */
    private void startStepTimer() {
        addSubscription(Observable.interval(1000L, TimeUnit.MILLISECONDS)
                .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(tick -> {
                    if (stepBinder == null || !isResumed()) {
                        return;
                    }
                    // Catching inside the subscriber keeps a failing binder call from ending the
                    // interval, so later ticks still run.
                    try {
                        int steps = stepBinder.getSteps()[0];
                        setStepCount(steps);
                        walkPresenter.collectBubble(steps);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }));
    }

    private void setStepCount(int count) {
        stepText.setText(String.valueOf(count));
    }

    /**
     * Shows the coin balance next to a converted amount. The integer division first drops the last
     * two digits, then dividing by 100.0 gives the decimal: 12345 coins becomes 123, then 1.23.
     */
    private void updateTokenText() {
        int coinBalance = ServiceProviders.getUserInfoProvider().getCoin();
        float yUan = coinBalance / 100 / 100.0F;
        tokenText.setText(coinBalance + "≈" + yUan);
    }

    /**
     * Hides the banner but still gives it a click listener, and fills up to three operating icons
     * from gameList. Both operating containers are hidden when the list is empty. Each icon loads
     * its image and reports when drawn. On click it reports with its index, sets
     * pendingFunctionGuide and opens the ad URL.
     */
    private void showWidthdrawGuide(WelfareBean data) {
        bannerImage.setVisibility(View.GONE);
        bannerImage.setOnClickListener(v -> {
            ServiceProviders.getReportServiceProvider().reportClick(new WalkBottomGiftParams(this));
            RouteNavigator.openWelfareActivity(getPath());
        });
        if (CheckUtil.isEmpty(data.gameList)) {
            operatingLayout.setVisibility(View.GONE);
            operatingConstraintLayout.setVisibility(View.GONE);
        } else {
            operatingLayout.setVisibility(View.VISIBLE);
            operatingConstraintLayout.setVisibility(View.VISIBLE);
            // Capped at the three icon views. Five games fill only indexes 0 to 2, while two games
            // leave the third icon as it was.
            int size = Math.min(data.gameList.size(), operatingIcons.length);
            for (int i = 0; i < size; i++) {
                AdInfo adInfo = data.gameList.get(i);
                ImageView iconView = operatingIcons[i];
                ImageLoader.withFragment(this).load(adInfo.img).into(iconView);
                // Effectively final copy of the loop index, so the click lambda can capture it.
                int finalI = i;
                iconView.setOnClickListener(v -> {
                    ServiceProviders.getReportServiceProvider().reportClick(new WalkOperationsAdParams2(this, finalI, adInfo));
                    pendingFunctionGuide = true;
                    RouteNavigator.openWebView(adInfo.url, "", getPath());
                });
                ServiceProviders.getReportServiceProvider().reportClick(new WalkOperationsAdParams(this, i, adInfo));
            }
        }
    }

    /**
     * Each section is made visible and given its list only when that list is non-empty; otherwise
     * both its header layout and its recycler are hidden.
     */
    private void showTaskLists(WelfareBean data) {
        // Both task lists are cleared first, so their sections always end up hidden
        data.dailyTask = null;
        if (CheckUtil.isEmpty(data.dailyTask)) {
            recommendLayout.setVisibility(View.GONE);
            recommendRecycler.setVisibility(View.GONE);
        } else {
            recommendLayout.setVisibility(View.VISIBLE);
            recommendRecycler.setVisibility(View.VISIBLE);
            recommendAdapter.submitList(data.dailyTask);
        }
        data.tmpActive = null;
        if (CheckUtil.isEmpty(data.tmpActive)) {
            limitedMissionLayout.setVisibility(View.GONE);
            limitedRecycler.setVisibility(View.GONE);
        } else {
            limitedMissionLayout.setVisibility(View.VISIBLE);
            limitedRecycler.setVisibility(View.VISIBLE);
            limitedAdapter.submitList(data.tmpActive);
        }
    }

    /**
     * Picks one of three button states from walkData.buttonState and from whether any visible
     * bubble has finished counting down, then installs a click listener for that state. Returns
     * early until walkData has been loaded.
     */
    private void refreshReceiveButton() {
        if (walkData == null) {
            return;
        }
        // A bubble that is visible and not counting down is ready to collect, and its presence
        // forces the receive state even when buttonState is not "1".
        boolean needReceive = false;
        for (BubbleView2 bubbleView : bubbleViews) {
            if (bubbleView.getVisibility() == View.VISIBLE && !bubbleView.isCountingDown()) {
                needReceive = true;
                break;
            }
        }
        StepLog.info(" ==== 跟新按钮文字和状态 " + walkData.buttonState + " " + needReceive);
        if ("1".equals(walkData.buttonState) || needReceive) {
            receiveText.setText(getString(R.string.module_step_receive_cash_beans));
            videoIcon.setVisibility(View.GONE);
            // The pulse animation starts only when none is attached, so repeated refreshes do not
            // restart it. The keep-up branch clears it.
            if (receiveLayout.getAnimation() == null) {
                Animation anim = AnimationUtils.loadAnimation(receiveLayout.getContext(), R.anim.module_main_guide_scale_anim);
                receiveLayout.startAnimation(anim);
            }
            // Each state sends its report only when it differs from the state of the previous
            // refresh.
            if (lastButtonState != 1) {
                ServiceProviders.getReportServiceProvider().reportClick(new WalkRewardParams(this));
            }
            lastButtonState = 1;
        } else if ("2".equals(walkData.buttonState)) {
            receiveText.setText(getString(R.string.module_step_cash_beans_accelerate));
            videoIcon.setVisibility(View.VISIBLE);
            if (receiveLayout.getAnimation() == null) {
                Animation anim = AnimationUtils.loadAnimation(receiveLayout.getContext(), R.anim.module_main_guide_scale_anim);
                receiveLayout.startAnimation(anim);
            }
            if (lastButtonState != 2) {
                ServiceProviders.getReportServiceProvider().reportClick(new WalkSpeedUpParams(this));
            }
            lastButtonState = 2;
        } else {
            receiveText.setText(getString(R.string.module_step_keep_up));
            videoIcon.setVisibility(View.GONE);
            receiveLayout.clearAnimation();
            if (lastButtonState != 3) {
                ServiceProviders.getReportServiceProvider().reportClick(new WalkKnowParams(this));
            }
            lastButtonState = 3;
        }
        // needReceive is frozen when the listener is built, while buttonState is read again at
        // click time.
        boolean finalNeedReceive = needReceive;
        receiveLayout.setOnClickListener(v -> {
            if (ClickThrottle.isFastClick(v)) {
                return;
            }
            if ("1".equals(walkData.buttonState) || finalNeedReceive) {
                ServiceProviders.getReportServiceProvider().reportClick(new WalkRewardParams2(this));
                // Collects only the first ready bubble, using the same index in randomBubble and
                // bubbleViews. With bubble 0 counting down and bubble 1 ready, bubble 1 is
                // clicked.
                for (int j = 0; j < bubbleViews.length; j++) {
                    if (walkData.randomBubble != null && j < walkData.randomBubble.size()
                            && bubbleViews[j].getVisibility() == View.VISIBLE && !bubbleViews[j].isCountingDown()) {
                        onBubbleClick(j, walkData.randomBubble.get(j), bubbleViews[j]);
                        break;
                    }

                }
            } else if ("2".equals(walkData.buttonState)) {
                ServiceProviders.getReportServiceProvider().reportClick(new WalkSpeedUpParams2(this));
                // Turned off before the ad is requested so further taps are ignored. The next
                // refreshReceiveButton call sets a new listener, and setOnClickListener makes the
                // layout clickable again.
                receiveLayout.setClickable(false);
                ServiceProviders.getAdServiceProvider().showAd(walkData.adScene.adSceneIdBubbleSpeed, getActivity(), new WalkAdListener(this));
            } else {
                ServiceProviders.getReportServiceProvider().reportClick(new WalkKnowParams2(this));
                // Stays 0 when there is no walk bubble; otherwise it takes the used value of the
                // first walk bubble.
                int used = 0;
                for (LoadWalkBean.RandomBubble banner : walkData.randomBubble) {
                    if ("walk".equals(banner.type)) {
                        used = banner.used;
                        break;
                    }
                }
                KeepTryingDialogActivity.start(getContext(), used,
                        walkData.adScene.adSceneIdKeepStriveFlow,
                        walkData.adScene.adSceneIdKeepStrivePic,
                        getRUrl());
            }
        });
    }

    private void stub() {
    }

    /**
     * Refreshes page data each time it runs. Walk, wallet and withdraw progress are always
     * reloaded, welfare only until it has loaded once, and the step service is bound only while no
     * binder is held. A pending function guide from an opened web page is posted first and
     * cleared, so it fires once.
     */
    @Override
    public void applyStatusBarTextColor() {
        super.applyStatusBarTextColor();
        if (pendingFunctionGuide) {
            pendingFunctionGuide = false;
            RxBus.getDefault().post("main_show_function_guide", getPath());
        }
        walkPresenter.loadWalk();
        walkPresenter.loadWallet();
        if (welfareData == null) {
            welfarePresenter.loadWelfare();
        }
        walkPresenter.loadWithdrawProgress();
        if (stepBinder == null) {
            bindService();
        }
    }

    /**
     * Guarded by the stored sp_walk_guide_displayed flag, so it returns once the flag is "1". It
     * waits for the third bubble to be laid out, retrying every 10 ms until that bubble's height
     * is positive, because the highlight rectangle is measured from that view.
     */
    private void showWalkGuide() {
        if ("1".equals(SpHelper.get(getContext(), "sp_walk_guide_displayed", ""))) {
            return;
        }
        if (bubbleViews[2].getHeight() <= 0) {
            bubbleViews[2].postDelayed(this::showWalkGuide, 10L);
            return;
        }
        // The flag is stored before the guide is built, so the guide is not attempted again on
        // later views even if building it fails.
        SpHelper.put(getContext(), "sp_walk_guide_displayed", "1");
        Rect rect = e.b.a.a.e.c_2.a(getActivity().findViewById(android.R.id.content), bubbleViews[2]);
        // Widens the measured bubble bounds by 8 dp on each side and extends the bottom by a
        // quarter of the bubble height; a 200 px tall bubble gains 50 px below.
        rect.left -= DensityUtils.dp2px(getContext(), 8.0F);
        rect.right += DensityUtils.dp2px(getContext(), 8.0F);
        rect.bottom += bubbleViews[2].getHeight() / 4;
        walkGuide = e.b.a.a.b_2.a(this)
                .a("walkGuide")
                .a(e.b.a.a.d.a_2.m()
                        .a(receiveLayout, e.b.a.a.d.b_2.a_2.ROUND_RECTANGLE, DensityUtils.dp2px(getContext(), 8.0F), DensityUtils.dp2px(getContext(), 8.0F),
                                new e.b.a.a.d.c_2.a_2()
                                        .a(v -> {
                                            // A tap on the highlighted area triggers the real
                                            // receive button's listener, as if the user had
                                            // pressed it.
                                            receiveLayout.callOnClick();
                                            walkGuide.a(1);
                                        })
                                        .a())
                        .a(R.layout.module_step_walk_guide01, new int[]{R.id.tv_confirm})
                        .a(view -> {
                        }))
                .a(e.b.a.a.d.a_2.m()
                        .a(new RectF(rect), e.b.a.a.d.b_2.a_2.ROUND_RECTANGLE, DensityUtils.dp2px(getContext(), 8.0F),
                                new e.b.a.a.d.c_2.a_2()
                                        .a(v -> {
                                            // In the same way, the second step triggers the third
                                            // bubble's own click handler.
                                            bubbleViews[2].callOnClick();
                                            walkGuide.b();
                                        })
                                        .a())
                        .a(R.layout.module_step_walk_guide02, new int[]{R.id.tv_confirm})
                        .a(view -> {
                        }))
                .a(true)
                .b();
    }

    /**
     * Shows the tips text and up to four bubbles, then stores the list and refreshes the button.
     * randomBubbles is replaced only after the loop so that showBubble still compares against the
     * previous load.
     */
    private void showBubbles(LoadWalkBean data) {
        stepTipsText.setText(data.tips);
        if (data.randomBubble != null) {
            int size = Math.min(data.randomBubble.size(), 4);
            for (int i = 0; i < size; i++) {
                showBubble(i, data.randomBubble.get(i));
            }
        }
        randomBubbles = data.randomBubble;
        refreshReceiveButton();
    }

    /**
     * Configures one slot: countdown delay, label by type, reporting and click handler. A null
     * entry leaves the slot unchanged.
     */
    private void showBubble(int index, LoadWalkBean.RandomBubble data) {
        if (data == null) {
            return;
        }
        BubbleView2 bubbleView = bubbleViews[index];
        bubbleView.setVisibility(View.GONE);
        // A positive delta (in seconds) means the bubble is still counting down; for example showTime
        // 1060000 ms against server time 1000000 ms gives 60, and zero or less means it is ready now.
        long timeDelta = (data.showTime - TimeSync.getInstance().getServerTime()) / 1000;
        StepLog.info(" ------- " + timeDelta + "  " + data.showTime);
        boolean show = timeDelta > 0;
        // One map per bubble is shared by the countdown callback and the reports below, so later
        // puts change what the callback sends.
        Map<String, String> reportMap = new HashMap<>();
        reportMap.put("path", getPath());
        reportMap.put("slot_id", "bubble");
        reportMap.put("action", "100");
        bubbleView.setVisibility(View.VISIBLE);
        bubbleView.setShowContentDelay(timeDelta);
        // The callback reports the bubble again and refreshes the receive button, so the button
        // can switch to receive without a reload.
        bubbleView.setCountdownListener(() -> {
            reportMap.put("type", "现金豆");
            ServiceProviders.getReportServiceProvider().reportClick(reportMap);
            refreshReceiveButton();
        });
        if ("cash".equals(data.type)) {
            reportMap.put("type", "现金豆");
            // Cash bubbles show the coin value with the currency suffix. Other non-walk types use
            // the int cast below, which drops any fractional part before the token suffix.
            reportMap.put("value", String.valueOf(data.coin) + getString(R.string.rmb));
            bubbleView.setText(String.valueOf(data.coin) + getString(R.string.rmb));
        } else if ("walk".equals(data.type)) {
            reportMap.put("type", "步数");
            reportMap.put("value", String.valueOf(data.walk) + getString(R.string.module_step_step_reward));
            bubbleView.setText(String.valueOf(data.walk) + getString(R.string.module_step_step_reward));
            // A walk bubble with no steps is hidden, though its report and click listener are
            // still set.
            if (data.walk <= 0) {
                bubbleView.setVisibility(View.GONE);
            }
        } else {
            reportMap.put("type", "现金豆");
            reportMap.put("value", String.valueOf((int) data.coin) + getString(R.string.lucy_token));
            bubbleView.setText(String.valueOf((int) data.coin) + getString(R.string.lucy_token));
        }
        // A bubble still counting down is reported under the countdown type instead of its own.
        if (show) {
            reportMap.put("type", "倒计时");
        }
        // Walk bubbles are reported when the previous list lacked this index or the slot went from
        // zero to positive steps; other bubbles are reported when the bubble id at this index
        // changed.
        if ("walk".equals(data.type)) {
            if (randomBubbles == null || index >= randomBubbles.size() || (randomBubbles.get(index).walk <= 0 && data.walk > 0)) {
                ServiceProviders.getReportServiceProvider().reportClick(reportMap);
            }
        } else {
            if (randomBubbles == null || index >= randomBubbles.size() || !randomBubbles.get(index).bubbleId.equals(data.bubbleId)) {
                ServiceProviders.getReportServiceProvider().reportClick(reportMap);
            }
        }
        bubbleView.setOnClickListener(v -> {
            onBubbleClick(index, data, bubbleView);
        });
    }

    /**
     * Handles a tap on one slot. A bubble still counting down opens CountdownTipsDialog with the
     * remaining seconds. The speed-up ad scene is passed only when no other bubble is ready, and
     * an empty string otherwise. A ready bubble is collected according to its type.
     */
    private void onBubbleClick(int index, LoadWalkBean.RandomBubble data, BubbleView2 bubbleView) {
        StepLog.info(" ======== 点击了气泡 " + index);
        Map<String, String> reportMap = new HashMap<>();
        reportMap.put("path", getPath());
        reportMap.put("slot_id", "bubble");
        reportMap.put("value", bubbleView.getText());
        if (bubbleView.isCountingDown()) {
            reportMap.put("type", "倒计时");
            ServiceProviders.getReportServiceProvider().reportClick(reportMap);
            boolean needReceive = false;
            for (BubbleView2 bv : bubbleViews) {
                if (bv.getVisibility() == View.VISIBLE && !bv.isCountingDown()) {
                    needReceive = true;
                    break;
                }
            }
            long timeDelta = (data.showTime - TimeSync.getInstance().getServerTime()) / 1000;
            StepLog.info(" ======== showTime " + data.showTime + "  " + TimeSync.getInstance().getServerTime() + "  " + timeDelta);
            CountdownTipsDialog dialog = CountdownTipsDialog.newInstance(getPath(), "2".equals(walkData.buttonState), needReceive ? "" : walkData.adScene.adSceneIdBubbleSpeed, timeDelta);
            // setTargetFragment lets the dialog deliver its answer back to this fragment.
            dialog.setTargetFragment(this, 0);
            dialog.show(getFragmentManager(), CountdownTipsDialog.class.getCanonicalName());
        } else {
            // Clicks stay off until a result callback or onExchange re-enables this index.
            bubbleView.setClickable(false);
            // Kept for onExchange, which arrives after the exchange dialog closes.
            clickedBubble = data;
            clickedBubbleIndex = index;
            if ("walk".equals(data.type)) {
                reportMap.put("type", "步数");
                ServiceProviders.getReportServiceProvider().reportClick(reportMap);
                // 2000 steps or more go through the exchange dialog, whose answer arrives in
                // onExchange. Smaller counts are sent to updateBubble at once, so 1500 steps skip
                // the dialog.
                if (data.walk >= 2000) {
                    StepExchangeTipsDialog dialog = StepExchangeTipsDialog.create(getPath(), walkData.adScene.adSceneIdAwardExchange);
                    dialog.setTargetFragment(this, 0);
                    dialog.show(getFragmentManager(), StepExchangeTipsDialog.class.getCanonicalName());
                } else {
                    walkPresenter.updateBubble(index, data.walk);
                }
            } else {
                reportMap.put("type", "现金");
                ServiceProviders.getReportServiceProvider().reportClick(reportMap);
                // Cash bubbles become clickable again right away, because no callback in this
                // fragment re-enables them.
                bubbleView.setClickable(true);
                BubbleRewardDialogActivity.startActivity(getContext(), getPath(), data.bubbleId,
                        walkData.adScene.adSceneIdBubbleAlert,
                        walkData.adScene.adSceneIdRedBagBubbleDoubling);
            }
        }
    }

    /**
     * Page key used in every report, route and dialog call made from this fragment.
     */
    @Override
    public String getPath() {
        return "new_walk";
    }

    @Override
    public void onWalkLoaded(LoadWalkBean loadWalkBean) {
        // Stored before drawing, since showBubbles and refreshReceiveButton read walkData.
        walkData = loadWalkBean;
        showBubbles(loadWalkBean);
    }

    @Override
    public void onWalkError(Throwable throwable) {
        ToastUtil.show(throwable.getMessage());
    }

    /**
     * Pushes the returned user as JSON to the user info provider, re-enables the slot, reloads
     * walk data and shows the award using the ad scenes from the response.
     */
    @Override
    public void onBubbleReported(int index, BubbleReportBean bubbleReportBean) {
        ServiceProviders.getUserInfoProvider().updateUserInfo(new Gson().toJson(bubbleReportBean.user));
        bubbleViews[index].setClickable(true);
        walkPresenter.loadWalk();
        RewardDialogActivity.start(getContext(), getPath(), "new_walk_bubble_pop",
                bubbleReportBean.award,
                bubbleReportBean.adSceneIdRedBagBubbleFlow,
                bubbleReportBean.adSceneIdRedBagBubblePic);
    }

    /**
     * Syncs the returned user, re-enables the slot, reloads walk data and opens the step reward
     * screen with the step count and response.
     */
    @Override
    public void onBubbleInfo(int index, int walk, StepCntBubbleBean stepCntBubbleBean) {
        ServiceProviders.getUserInfoProvider().updateUserInfo(new Gson().toJson(stepCntBubbleBean.user));
        bubbleViews[index].setClickable(true);
        walkPresenter.loadWalk();
        StepRewardDialogActivity.start(getContext(), walk, stepCntBubbleBean, getPath());
    }

    /**
     * Re-enables the slot so the user can tap again, then shows the error message.
     */
    @Override
    public void onBubbleError(int index, Throwable throwable) {
        bubbleViews[index].setClickable(true);
        ToastUtil.show(throwable.getMessage());
    }

    @Override
    public void onBubbleSpeedError(Throwable throwable) {

    }

    @Override
    public void onBubbleUpdateError(Throwable e) {
        StepLog.info(" ==== 步数上报失败 ");
        e.printStackTrace();
    }

    @Override
    public void onClaimed(BaseBean baseBean) {
        StepLog.info(" ==== 步数上报成功 loadWalk");
        // A successful claim reloads the walk data so the bubbles and button reflect it.
        walkPresenter.loadWalk();
    }

    @Override
    public void onClaimError(int index, Throwable throwable) {
        // Same recovery as onBubbleError: the slot becomes clickable again.
        bubbleViews[index].setClickable(true);
        ToastUtil.show(throwable.getMessage());
    }

    @Override
    public void onCollected(BaseBean baseBean) {
        ToastUtil.show(getString(R.string.module_step_accelerate_success));
        // Reloads walk data so the sped-up bubbles are redrawn.
        walkPresenter.loadWalk();
    }

    @Override
    public void onWalletError(Throwable throwable) {
        ToastUtil.show(throwable.getMessage());
    }

    /**
     * ApiException errors are dropped. Any other failure retries loadWithdrawProgress after one
     * second, and the retry repeats each second while such failures continue and the view exists.
     */
    @Override
    public void onWithdrawError(Throwable throwable) {
        if (getView() == null || throwable instanceof ApiException) {
            return;
        }
        getView().postDelayed(() -> {
            walkPresenter.loadWithdrawProgress();
        }, 1000L);
    }

    @Override
    public void onWalletLoaded(WalletIndexBean walletIndexBean) {
        walletData = walletIndexBean;
        // The wallet payload is kept and its user object is pushed as JSON to the user info
        // provider.
        ServiceProviders.getUserInfoProvider().updateUserInfo(new Gson().toJson(walletIndexBean.user));
    }

    /**
     * Only a confirmed answer starts the speed-up request; a declined one does nothing.
     */
    @Override
    public void onSpeedUp(boolean confirm) {
        if (confirm) {
            walkPresenter.bubbleToSpeed();
        }
    }

    /**
     * Uses the bubble and index saved by onBubbleClick. A declined exchange re-enables that slot,
     * since no presenter call follows to do it.
     */
    @Override
    public void onExchange(boolean confirm) {
        if (confirm) {
            walkPresenter.updateBubble(clickedBubbleIndex, clickedBubble.walk);
        } else {
            bubbleViews[clickedBubbleIndex].setClickable(true);
        }
    }

    /**
     * user_info_updated redraws the balance; other types are handled only by the base class.
     */
    @Override
    public void onEvent(String type, Object event) {
        super.onEvent(type, event);
        switch (type) {
            case "user_info_updated":
                updateTokenText();
                break;
        }
    }

    /**
     * Stops shake detection while paused; onResume registers the same listener again.
     */
    @Override
    public void onPause() {
        super.onPause();
        StepLog.info(" ========= 走路页面 onPause");
        if (getContext() != null && shakeListener != null) {
            SensorManager sensorManager = (SensorManager) getContext().getSystemService(Context.SENSOR_SERVICE);
            sensorManager.unregisterListener(shakeListener);
        }
    }

    /**
     * Registers again only if showFloatBuoy has already created the listener.
     */
    @Override
    public void onResume() {
        super.onResume();
        StepLog.info(" ========= 走路页面 onResume");
        if (getContext() != null && shakeListener != null) {
            SensorManager sensorManager = (SensorManager) getContext().getSystemService(Context.SENSOR_SERVICE);
            sensorManager.registerListener(shakeListener, sensorManager.getDefaultSensor(
                    Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_GAME);
        }
    }

    /**
     * Unbinds before the base teardown. The connection exists only after bindService has run.
     */
    @Override
    public void onDestroy() {
        if (getActivity() != null && stepServiceConnection != null) {
            getActivity().unbindService(stepServiceConnection);
        }
        super.onDestroy();
    }

    @Override
    public boolean shouldSubscribeBus() {
        return true;
    }

    /**
     * Keeps the data so applyStatusBarTextColor does not load welfare again, then draws the
     * operating icons and the task lists.
     */
    @Override
    public void onWelfare(WelfareBean welfareBean) {
        welfareData = welfareBean;
        showWidthdrawGuide(welfareBean);
        showTaskLists(welfareBean);
    }

    @Override
    public void onWelfareError(Throwable throwable) {

    }

    @Override
    public void onGlobalFloatConf(GlobalFlatConf globalFlatConf) {
        showFloatBuoy(globalFlatConf);
    }

    /**
     * Same retry rule as onWithdrawError: ApiException is dropped, and other failures request the
     * config again after one second while the view exists.
     */
    @Override
    public void onGlobalFloatConfError(Throwable throwable) {
        if (getView() == null || throwable instanceof ApiException) {
            return;
        }
        getView().postDelayed(() -> {
            floatPresenter.globalFloatConf();
        }, 1000L);
    }

    /**
     * Syncs the returned user, then shows the coin reward with the returned scene id and an empty
     * second scene.
     */
    @Override
    public void onGlobalFloatReceive(GlobalFloatReceive globalFloatReceive) {
        ServiceProviders.getUserInfoProvider().updateUserInfo(new Gson().toJson(globalFloatReceive.user));
        RewardDialogActivity.start(getContext(), getPath(), "new_walk_move_gift_pop", globalFloatReceive.coin, globalFloatReceive.sceneId, "");
    }

    @Override
    public void onGlobalFloatReceiveError(Throwable throwable) {
        ToastUtil.show(throwable.getMessage());
    }

    /**
     * Shows the percentage and the bar. After 500 ms it opens the full-progress dialog when
     * progress has reached 100, the page is resumed and progressReported still holds true. A value
     * of 100 opens it once; 99 never does.
     */
    @Override
    public void onWithdrawProgress(WithdrawProgressBean withdrawProgressBean) {
        withdrawProgressText.setText(getString(R.string.module_step_withdraw_progress, withdrawProgressBean.progress + "%"));
        withdrawProgressBar.setProgress(withdrawProgressBean.progress);
        withdrawLayout.setVisibility(View.VISIBLE);
        withdrawLayout.postDelayed(() -> {
            if (withdrawProgressBean.progress >= 100 && isPageResumed() && progressReported.compareAndSet(true, false)) {
                RouteNavigator.openFullProgressDialog(getPath(), withdrawProgressBean.progress_scene_id);
            }
        }, 500L);
    }

    /**
     * Both daily-sign results are handed to DailySignHelper with this fragment.
     */
    @Override
    public void onDailySign(DailySignBean dailySignBean) {
        DailySignHelper.notifyDailySign(this, dailySignBean);
    }

    @Override
    public void onDailySignError(Throwable throwable) {
        DailySignHelper.notifyDailySignError(this, throwable);
    }

    /**
     * Static accessors give code outside the fragment write access to stepBinder and read access
     * to the receive layout and walk presenter; setStepBinder returns the binder it stored.
     */
    public static IStep setStepBinder(WalkFragment2 fragment, IStep binder) { return fragment.stepBinder = binder; }
    public static LinearLayout getReceiveLayout(WalkFragment2 fragment) { return fragment.receiveLayout; }
    public static StepMainContract.Presenter getWalkPresenter(WalkFragment2 fragment) { return fragment.walkPresenter; }
}
