/*
 * Runs one scratch-card screen from start to exit. On start it either plays a rewarded video,
 * using ad settings cached by an earlier card record, or queries the card by its id. It then loads
 * every card image in parallel and enables scratching only once all of them have arrived. The
 * first touch on the cover requests the card record from the presenter, and finishing the scratch
 * plays win or match animations. The result dialog opens once the scratch has finished and the
 * record has arrived, whichever comes second, guarded by `scratchCount` and `rewardReported`. Exit
 * goes through `checkBeforeExit` and `finishWithReport`, which may ask for the phone-state
 * permission or show a close ad before posting the cash reward on RxBus and finishing.
 */
package com.beltevio.module_welfare.ui;

import android.Manifest;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.Settings;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.ralrobex.lib_base.base.BaseActivity;
import com.ralrobex.lib_base.widget.ConfirmDialog;
import com.ralrobex.lib_base.widget.IMEITipsDialog;
import com.ralrobex.lib_base.widget.LoadingDialog;
import com.ralrobex.lib_common.rxbus.RxBus;
import com.ralrobex.lib_common.util.EasyPermission;
import com.ralrobex.beltevio_api.bean.AppCardBean;
import com.ralrobex.beltevio_api.bean.CardRecordBean;
import com.ralrobex.beltevio_api.bean.reward.RewardBean;
import com.ralrobex.beltevio_api.bean.reward.RewardType;
import com.ralrobex.beltevio_api.net.exception.ApiException;
import com.provider.lib_provider.report.ReportServiceProvider;
import com.provider.lib_provider.user.IUserInfoProvider;
import com.beltevio.module_welfare.R;
import com.beltevio.module_welfare.ui.widget.ADTripDialog;
import com.beltevio.module_welfare.ui.widget.ScratchCardTripDialog;
import com.beltevio.module_welfare.ui.widget.ScratchDoubleRewardDialogActivity;
import com.beltevio.module_welfare.ui.widget.ScratchView;

import app.db.DbManager;
import app.core2.AppConstants;
import app.core2.AppSwitches;
import app.config2.AppState;
import app.router.ServiceProviders;
import app.image.ImageLoader;
import app.welfare.cards.ScratchSetupGoParams;
import app.welfare.cards.ScratchSuccessPopParams;
import app.welfare.cards.ScratchAuthorizeParams;
import app.welfare.cards.ScratchImeiOkParams;
import app.welfare.cards.ScratchImeiRefuseParams;
import app.welfare.cards.ScratchVideoAdCallback;
import app.welfare.cards.ScratchFlipAnimListener;
import app.welfare.cards.ScratchScratchParams;
import app.welfare.cards.ScratchCardActivity2BigCardParams;
import app.welfare.cards.ScratchCardActivity2SmallCardParams;
import app.welfare.cards.ScratchCardActivity2BackParams;
import app.welfare.cards.ScratchCardActivity2AdListener;
import app.welfare.cards.ScratchCardActivity2ImeiPopParams;
import app.welfare.cards.ScratchCardActivity2SetupCloseParams;
import welfare.contract.CardContract;
import welfare.presenter.CardPresenter;

import app.core.base.util.SpHelper;
import app.core.base.util.FloatFormatUtils;
import app.core2.util.ToastUtil;
import app.common.base.util.ClickThrottle;
import app.core2.util.LogUtil;
import app.base.common.util.MoneyFormatter;
import app.util.FrameAnimation;
import com.plattysoft.leonids.ParticleSystem;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Besides the card contract view, it receives callbacks from the ad guide dialog, from runtime
 * permission requests and from the phone-state tips dialog. Each of these callbacks ends either by
 * loading or showing content, or by finishing through finishWithReport or finish.
 */
@Route(path = "/welfare/scratch_card2")
public class ScratchCardActivity2 extends BaseActivity implements CardContract.View2,
        ADTripDialog.TripListener, EasyPermission.PermissionCallbacks, IMEITipsDialog.BtnClickListener {

    /**
     * Used both as the request code for the app-details settings screen and for the
     * READ_PHONE_STATE runtime request.
     */
    public static final int REQUEST_CODE_SETTINGS = 100;

    /**
     * Read from the "cardId" intent extra. It is sent with every card and record query and with
     * the reward posted on exit.
     */
    public String cardId;
    public CardContract.Presenter presenter;
    /**
     * Stays true until showCardInfo sets it to false, so back presses work freely while the card
     * is still loading or has failed to load.
     */
    public boolean cardReady = true;
    public AnimatorSet guideAnimatorSet;
    public Disposable timerDisposable;
    public ImageView guideView, hintView;
    public AnimatorSet hintAnimatorSet;

    public LinearLayout welfareLayout, prizeLayout;
    public View welfareView;

    /**
     * Flipped only once, by the first touch, so the record query and the scratch click report are
     * sent a single time.
     */
    public AtomicBoolean touchStarted = new AtomicBoolean(false);
    /**
     * Incremented by each completion callback from ScratchView. The result paths compare it with
     * 1, so the result is scheduled only on the first completion.
     */
    public int scratchCount;
    /**
     * Set to the cash total by showRewardDialog and posted in the RewardBean on exit. It stays 0
     * if the result dialog never opened.
     */
    public float reward;
    /**
     * Null until showCardRecord runs. handleCardResult checks it to choose between the result
     * dialog and a loading dialog.
     */
    public CardRecordBean recordBean;
    /**
     * Makes the body of showRewardDialog run at most once, even though both handleCardResult and
     * showCardRecord can call it.
     */
    public AtomicBoolean rewardReported = new AtomicBoolean(false);
    /**
     * Assigned only after every image has loaded. finishWithReport treats null as "no card shown"
     * and skips the reward event.
     */
    public AppCardBean cardBean;

    public IUserInfoProvider userInfoProvider;
    public ReportServiceProvider reportProvider;

    {
        // Both providers are fetched in the instance initializer, so they exist before initView or
        // any callback uses them.
        userInfoProvider = ServiceProviders.getUserInfoProvider();
        reportProvider = ServiceProviders.getReportServiceProvider();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_scratch_card2;
    }

    @Override
    public void onConfirm() {
        // Clicks are throttled for 2000 ms, keyed on this activity's hashCode, so a double tap
        // cannot start two reward videos.
        if (!ClickThrottle.isFastClick(hashCode(), 2000L)) {
            showRewardVideo();
        }
    }

    @Override
    public List initPresenter() {
        presenter = new CardPresenter();
        return Collections.singletonList(presenter);
    }

    @Override
    public String getPath() {
        return "scratchcard";
    }

    @Override
    public void initView() {
        // When the hide-modules cash flag is "1", both balance rows are removed from the layout.
        if ("1".equals(AppState.getHideModules().cash)) {
            findViewById(R.id.ll_money).setVisibility(View.GONE);
            findViewById(R.id.ll_token).setVisibility(View.GONE);
        }
        // cardId must be read here because checkVideoAd, posted below, may call loadData, which
        // sends cardId to the presenter.
        cardId = getIntent().getStringExtra("cardId");

        findViewById(R.id.iv_back).setOnClickListener(v -> onBackPressed());

        moneyText = findViewById(R.id.tv_money);
        tokenText = findViewById(R.id.tv_token);

        moneyText.setText(MoneyFormatter.format(this, userInfoProvider.getMoney()) + getString(R.string.rmb));
        tokenText.setText(MoneyFormatter.format(this, userInfoProvider.getCoin()));
        cardMoneyText = findViewById(R.id.tv_card_money);
        cardTypeIcon = findViewById(R.id.iv_card_type);
        rmbLabel = findViewById(R.id.tv_rmb_label);
        rewardTypeIcon = findViewById(R.id.iv_reward_type);
        rewardText = findViewById(R.id.tv_reward);
        helpIcon = findViewById(R.id.iv_help);
        cardIconView = findViewById(R.id.iv_card_icon);
        scratchIcon01View = findViewById(R.id.iv_card01);
        scratchIcon02View = findViewById(R.id.iv_card02);
        scratchIcon03View = findViewById(R.id.iv_card03);
        scratchIcon04View = findViewById(R.id.iv_card04);
        scratchIcon05View = findViewById(R.id.iv_card05);
        scratchIcon06View = findViewById(R.id.iv_card06);
        scratchIcon07View = findViewById(R.id.iv_card07);
        scratchIcon08View = findViewById(R.id.iv_card08);
        scratchIcon09View = findViewById(R.id.iv_card09);
        scratchView = findViewById(R.id.sv_cover_pic);
        backgroundView = findViewById(R.id.iv_background);
        winAnimView = findViewById(R.id.iv_win_anim);

        titleLayout = findViewById(R.id.ll_title);
        grandPrizeCard = findViewById(R.id.cv_grand_prize);

        welfareLayout = findViewById(R.id.ll_scratch_welfare);
        prizeLayout = findViewById(R.id.ll_prize);

        // The channel name chooses between two loading styles. The same choice is repeated in
        // loadData and in every error path.
        if (AppConstants.channelName.contains("haoyun")){
            showLoading(1);
        }else {
            showLoadingMj(getResources().getColor(R.color.loading_color_card_detail));
        }

        // post queues checkVideoAd on the UI thread behind the current setup, so the ad dialog or
        // the card query starts only after initView has bound all views.
        backgroundView.post(this::checkVideoAd);

    }

    @Override
    public void loadData() {
        if (AppConstants.channelName.contains("haoyun")){
            showLoading(1);
        }else {
            showLoadingMj(getResources().getColor(R.color.loading_color_card_detail));
        }
        // The answer arrives in showAppCard or showAppCardError. The prize panels are made visible
        // now, before the images finish loading.
        presenter.queryAppCard(cardId, "1");

        prizeLayout.setVisibility(View.VISIBLE);
        grandPrizeCard.setVisibility(View.VISIBLE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Coming back from the settings screen always exits, whether or not the permission was
        // granted there.
        if (requestCode == REQUEST_CODE_SETTINGS) {
            // 从系统设置页返回后不检查直接完成当前界面
            finishWithReport();
        }
    }

    @Override
    public void onBackPressed() {
        // Back is allowed only while cardReady is true (the card is not yet shown) or once exactly
        // one scratch completion has happened. Otherwise a toast asks the user to scratch first.
        if (!cardReady && scratchCount != 1) {
            ToastUtil.show(getString(R.string.card_not_scraped));
        } else {
            reportProvider.reportClick(new ScratchCardActivity2BackParams(this));
            super.onBackPressed();
        }
    }

    @Override
    public void onCloseClick() {
        finishWithReport();
    }

    /**
     * 去授权点击
     */
    @Override
    public void onGoPermissionClick() {
        requestPhonePermission();
    }

    @Override
    public void onRxEvent(String event, Object data) {
        // The close events carry a Boolean and the share event carries an int amount. The casts
        // below depend on those payload types.
        switch (event) {
            case "user_info_updated":
                refreshBalances();
                break;

            case "winner_dialog_3_activity_close":
                // Both result-dialog close events lead into the same exit check.
                checkBeforeExit((Boolean) data);
                break;

            case "winner_dialog_4_activity_close":
                checkBeforeExit((Boolean) data);
                break;

            case "winner_dialog_3_activity_share":
                // The shared amount is added to the displayed coin balance only, without changing
                // the provider's value.
                updateTokenBalance((int) data);
                break;
        }
    }

    @Override
    public void showCardRecordError(Throwable throwable) {
        // A server code of 500 opens a dialog whose only button posts the reward and exits. Any
        // other failure opens a dialog offering to retry the record query.
        if (throwable instanceof ApiException) {
            if (((ApiException) throwable).getCode() == 500) {
                showConfirmDialog(throwable.getMessage());
            } else {
                showErrorDialog(throwable.getMessage());
            }
        } else {
            showErrorDialog(throwable.getMessage());
        }
    }

    @Override
    public void showAppCardError(Throwable throwable) {
        LogUtil.log("ScratchCardActivity appCardError");
        // A failed card query shows the state error view rather than a retry dialog, again styled
        // by channel, except for code 500, which is handled as for the record.
        if (throwable instanceof ApiException) {
            if (((ApiException) throwable).getCode() == 500) {
                showConfirmDialog(throwable.getMessage());
            } else {
                if (AppConstants.channelName.contains("haoyun")){
                    showError(1,false);
                }else {
                    showErrorMj(getResources().getColor(R.color.loading_color_card_detail),false);
                }
            }
        } else {
            if (AppConstants.channelName.contains("haoyun")){
                showError(1,false);
            }else {
                showErrorMj(getResources().getColor(R.color.loading_color_card_detail),false);
            }
        }
    }

    private boolean onScratchTouch(View view, MotionEvent motionEvent) {
        // ACTION_DOWN stops the guide and its timer, and ACTION_UP restarts the 3-second timer, so
        // the guide reappears only after three seconds without a touch.
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                cancelAnimations();
                break;
            case MotionEvent.ACTION_UP:
                startHintTimer();
                break;
        }
        // Only the first touch hides the title, sends the record query and reports the click.
        // Returning false on every path lets ScratchView's own touch handling receive every event,
        // including the first.
        if (!touchStarted.compareAndSet(false, true)) {
            return false;
        }
        titleLayout.setVisibility(View.GONE);
        presenter.queryCardRecord(cardId, cardBean.recordId, cardBean.recordHash, "0");
        reportProvider.reportClick(new ScratchScratchParams(this));
        return false;
    }

    private void bindCardData(AppCardBean bean) {
        // Maps each view to its image URL. get(8) requires scratchAreaIcon to hold at least nine
        // entries, one per scratch cell.
        Map<View, String> map = new HashMap<>();
        map.put(scratchView, bean.coverPic);
        map.put(cardIconView, bean.cardIcon);
        map.put(backgroundView, bean.bgPic);
        map.put(scratchIcon01View, bean.scratchAreaIcon.get(0));
        map.put(scratchIcon02View, bean.scratchAreaIcon.get(1));
        map.put(scratchIcon03View, bean.scratchAreaIcon.get(2));
        map.put(scratchIcon04View, bean.scratchAreaIcon.get(3));
        map.put(scratchIcon05View, bean.scratchAreaIcon.get(4));
        map.put(scratchIcon06View, bean.scratchAreaIcon.get(5));
        map.put(scratchIcon07View, bean.scratchAreaIcon.get(6));
        map.put(scratchIcon08View, bean.scratchAreaIcon.get(7));
        map.put(scratchIcon09View, bean.scratchAreaIcon.get(8));
        // The map's keys become the source array. Their order does not matter, because toList
        // waits for every view before acting.
        Set<View> set = map.keySet();
        View[] views = new View[set.size()];
        new ArrayList<>(set).toArray(views);

        addDisposable(Observable.fromArray(views)
                .flatMap(view -> {
                    String url = map.get(view);
                    return Observable.just(url)
                            .map(path -> {
                                // The "welfare" entry loads no image; that cell is remembered as
                                // welfareView so showCardInfo can center the welfare layout over
                                // it. Every other URL is fetched with a blocking get() at the
                                // view's current size, and the bitmap is handed back to the UI
                                // thread through view.post.
                                if ("welfare".equals(url)) {
                                    // 福利图标所在的格子，后续用来定位福利布局
                                    welfareView = view;
                                } else {
                                    Bitmap bitmap = ImageLoader.withFragmentActivity(this).asBitmap()
                                            .load(path)
                                            .submit(view.getWidth(), view.getHeight())
                                            .get();
                                    view.post(() -> setBitmapToView(view, bitmap));
                                }
                                // Each view yields one marker string. onErrorReturnItem turns a
                                // failed load into "ImageLoadError" instead of ending the whole
                                // stream, so toList still receives one result per view.
                                return "ImageLoadSuccess";
                            })
                            .subscribeOn(Schedulers.io())
                            .onErrorReturnItem("ImageLoadError");
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                // 等待所有View完成图片加载
                .toList()
                .subscribe(results -> {
                    // A single failed image shows the error view and leaves cardBean null, so no
                    // scratch listeners are attached and exit posts no reward.
                    if (results.contains("ImageLoadError")) {
                        LogUtil.log(" ------------- 图片加载失败");
                        if (AppConstants.channelName.contains("haoyun")){
                            showError(1,false);
                        }else {
                            showErrorMj(getResources().getColor(R.color.loading_color_card_detail),false);
                        }
                    } else {
                        // cardBean is set before showCardInfo, because the listeners and the
                        // dialog attached there read it.
                        cardBean = bean;
                        showCardInfo(bean);
                        hideLoadingStateView();
                        startHintTimer();
                    }
                })
        );
    }

    private void showCardInfo(AppCardBean bean) {
        // From this point the back press is blocked until the first scratch completion.
        cardReady = false;
        // A cardType of "1" selects the rmb icon and shows the rmb label; any other value selects
        // the token icon. rewardType chooses the reward icon the same way.
        cardTypeIcon.setImageResource("1".equals(bean.cardType) ? R.mipmap.ic_rmb : R.mipmap.ic_token);
        cardMoneyText.setText(FloatFormatUtils.format(bean.money));
        rmbLabel.setVisibility("1".equals(bean.cardType) ? View.VISIBLE : View.GONE);

        rewardTypeIcon.setImageResource("1".equals(bean.rewardType) ? R.mipmap.ic_rmb : R.mipmap.ic_token);
        rewardText.setText("1".equals(bean.rewardType) ? bean.reward : String.valueOf(bean.reward));

        helpIcon.setVisibility(View.VISIBLE);

        helpIcon.setOnClickListener(v -> showTripDialog(false));
        // Scratch and touch listeners are attached only here, so the cover cannot be scratched
        // before every image has loaded.
        scratchView.setScratchListener(this::onScratched);
        scratchView.setOnTouchListener(this::onScratchTouch);

        // Posting waits until layout has assigned real sizes; before that, getWidth and getHeight
        // would return 0. This step expects welfareView to have been set from a "welfare" entry in
        // bindCardData.
        welfareView.post(() -> {
            LogUtil.log("jisajdlfjsdkljf  "+welfareLayout.getWidth() +"  "+welfareLayout.getHeight()+"   "+welfareView.getWidth() +"   "+welfareView.getHeight());

            int[] location = new int[2];
            welfareView.getLocationOnScreen(location);
            int[] location2 = new int[2];
            welfareLayout.getLocationOnScreen(location2);

            // 将福利布局的中心移到福利格子的中心
            int right = location[0] + welfareView.getWidth() / 2;
            // The value named right actually holds the cell's center x. For example, a cell at
            // screen x 300 with width 200 gives 400; a layout width of 120 gives 340; with the
            // layout at screen x 20 the translationX is 320. The y value is derived the same way.
            int left = right - welfareLayout.getWidth() / 2;
            left = left - location2[0];

            int bottom = location[1] + welfareView.getHeight() / 2;
            int top = bottom - welfareLayout.getHeight() / 2;
            top = top - location2[1];
            welfareLayout.setTranslationX(left);
            welfareLayout.setTranslationY(top);
        });
    }

    private void showTripDialog(boolean showCheckBox) {
        // Opened from the help icon with showCheckBox false. It shows the card-type icon and the
        // formatted card money.
        ScratchCardTripDialog.newInstance("1".equals(cardBean.cardType) ? R.mipmap.ic_rmb : R.mipmap.ic_token,
                FloatFormatUtils.format(cardBean.money), showCheckBox, cardId)
                .show(getSupportFragmentManager(), ScratchCardTripDialog.class.toString());
    }

    private void onScratched(View view) {
        scratchCount++;

        // When rewardType is "1", the win frames play on every completion regardless of isHit, and
        // the method returns before the matching-icon logic below.
        if ("1".equals(cardBean.rewardType)) {
            FrameAnimation
                    .create(winAnimView, winAnimFrames, 12)
                    .start();
            // 播放动画的同时延时展示结果
            if (scratchCount == 1) {
                // With 36 frames and integer division from left to right, the delay is 36/12=3,
                // 3/3=1, 1*2=2, 2*1000=2000 ms, so the result appears partway through the
                // animation.
                scratchIcon01View.postDelayed(this::handleCardResult, winAnimFrames.length / 12 / 3 * 2 * 1000);
            }
            return;
        }

        // Only completion of the cover view drives the icon animations.
        if (view.getId() == R.id.sv_cover_pic) {
            View[] iconViews = new View[]{scratchIcon01View, scratchIcon02View,
                    scratchIcon03View, scratchIcon04View, scratchIcon05View, scratchIcon06View,
                    scratchIcon07View, scratchIcon08View, scratchIcon09View};
            List<View> viewList = new ArrayList<>();
            // Indexes line up with iconViews. Cells whose URL equals cardIcon count as matches;
            // for example, if entries 0, 4 and 8 match, viewList holds cells 01, 05 and 09.
            for (int i = 0; i < cardBean.scratchAreaIcon.size(); i++) {
                if (cardBean.scratchAreaIcon.get(i).equals(cardBean.cardIcon)) {
                    viewList.add(iconViews[i]);
                }
            }

            // On a hit, a cash card plays the win frames and waits 2000 ms before the result,
            // while other card types wait only 450 ms.
            if ("1".equals(cardBean.isHit)) {
                if ("1".equals(cardBean.cardType)) {
                    // 现金帖刮中动画
                    FrameAnimation
                            .create(winAnimView, winAnimFrames, 12)
                            .start();
                    if (scratchCount == 1) {
                        scratchIcon01View.postDelayed(this::handleCardResult, winAnimFrames.length / 12 / 3 * 2 * 1000);
                    }
                } else {
                    if (scratchCount == 1) {
                        scratchIcon01View.postDelayed(this::handleCardResult, 450L);
                    }
                }
                // One Animation instance is shared by all matched cells, so they animate together.
                Animation animation = AnimationUtils.loadAnimation(this, R.anim.icon_match_win_anim);
                for (View v : viewList) {
                    if (!"1".equals(cardBean.cardType)) {
                        // Cards that are not cash get a one-shot particle burst from each matched
                        // cell.
                        new ParticleSystem(this, 1000, R.mipmap.ic_amin_item, 800L)
                                .setFadeOut(200L)
                                .setScaleRange(0.5f, 0.7f)
                                .setSpeedModuleAndAngleRange(0.1f, 0.4f, 0, 360)
                                .oneShot(v, 200);
                    }

                    v.startAnimation(animation);
                }
            } else {
                // On a miss, the matched cells play the match animation and
                // ScratchFlipAnimListener receives its events. No result is scheduled directly on
                // this path.
                Animation animation = AnimationUtils.loadAnimation(this, R.anim.icon_match_anim);
                for (View v : viewList) {
                    v.startAnimation(animation);
                }
                animation.setAnimationListener(new ScratchFlipAnimListener(this));
            }
        }
    }

    private void startGuideAnimation() {
        guideView = findViewById(R.id.iv_guide1);
        guideView.setVisibility(View.VISIBLE);
        int[] location = new int[2];
        guideView.getLocationOnScreen(location);

        int width = scratchView.getWidth();
        int height = scratchView.getHeight();

        // Keyframes scale with the scratch view. For a width of 600 the x path is 0, 270, 132,
        // 318, 282, 378 over 2000 ms; for a height of 400 the y path is 0, -80, 136, 84, 176, 120.
        ObjectAnimator mAnimatorX = ObjectAnimator.ofFloat(guideView, "translationX", 0,
                width * 0.45f, width * 0.22f, width * 0.53f,
                width * 0.47f, width * 0.63f)
                .setDuration(2000L);
        ObjectAnimator mAnimatorY = ObjectAnimator.ofFloat(guideView, "translationY", 0,
                -height * 0.2f, height * 0.34f, height * 0.21f,
                height * 0.44f, height * 0.3f)
                .setDuration(2000L);
        // Both animators repeat forever, and only cancelAnimations stops them.
        mAnimatorX.setRepeatCount(ObjectAnimator.INFINITE);
        mAnimatorY.setRepeatCount(ObjectAnimator.INFINITE);
        guideAnimatorSet = new AnimatorSet();
        guideAnimatorSet.playTogether(mAnimatorX, mAnimatorY);
        guideAnimatorSet.start();
    }

    private void handleCardResult() {
        // If the record has already arrived, the user JSON is pushed to the provider and the
        // result dialog opens. Otherwise a loading dialog appears, and showCardRecord hides it
        // when the record arrives.
        if (recordBean != null) {
            Log.e("cardlog"," ---------------- 刮卡完成"+scratchCount+"   "+recordBean);
            ServiceProviders.getUserInfoProvider().updateUserInfo(new Gson().toJson(recordBean.user));
            showRewardDialog();
        } else {
            LoadingDialog.show(getSupportFragmentManager());
        }
    }

    private void startHintTimer() {
        // Cancelling first keeps at most one pending timer and hides any guide already showing.
        cancelAnimations();
        timerDisposable = Observable.timer(3000L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tick -> {
                    // The guide starts, and its page view is reported, only if the cover has not
                    // been fully scratched by the time the timer fires.
                    if (scratchView != null && !scratchView.isScratched()) {
                        startGuideAnimation();
                        reportProvider.pvReport("gesture_scratch", getPath());
                    }
                }, Throwable::printStackTrace);
        addDisposable(timerDisposable);
    }

    private void setBitmapToView(View view, Bitmap bitmap) {
        if (view instanceof ImageView) {
            ((ImageView) view).setImageBitmap(bitmap);
        } else if (view instanceof ScratchView) {
            ((ScratchView) view).setBitmap(bitmap);
        }
    }

    private void cancelAnimations() {
        // Every member is null-checked because the guide and hint may never have been created when
        // this runs.
        if (guideAnimatorSet != null) {
            guideAnimatorSet.cancel();
        }
        if (guideView != null) {
            guideView.clearAnimation();
            guideView.setVisibility(View.GONE);
        }
        if (hintAnimatorSet != null) {
            hintAnimatorSet.cancel();
        }
        if (hintView != null) {
            hintView.clearAnimation();
            hintView.setVisibility(View.GONE);
        }
        if (timerDisposable != null) {
            timerDisposable.dispose();
        }
    }

    @Override
    public void onCancel() {
        // The tips dialog's cancel finishes without posting a reward.
        finish();
    }

    private void showErrorDialog(String msg) {
        // Confirm retries the record query with the same ids, and the answer returns to
        // showCardRecord or showCardRecordError. Cancel finishes without a reward.
        ConfirmDialog.create(this)
                .setDialogTitle(getString(R.string.tips))
                .setContent(msg)
                .setConfirmClickListener(view -> {
                    presenter.queryCardRecord(cardId, cardBean.recordId, cardBean.recordHash, "0");
                })
                .setCancelClickListener(view -> {
                    finish();
                })
                .show();
    }

    private void requestPhonePermission() {
        reportProvider.reportClick(new ScratchCardActivity2ImeiPopParams(this));
        // When the permission is permanently denied, a dialog offers the settings screen, and
        // returning from it exits through onActivityResult. Otherwise the system prompt is shown,
        // and both of its outcomes also exit.
        if (EasyPermission.somePermissionPermanentlyDenied(this,
                new String[]{Manifest.permission.READ_PHONE_STATE})) {
            // 已拒绝，弹框提示去设置
            ConfirmDialog.create(this)
                    .setDialogTitle(getString(R.string.tips))
                    .setContent(getString(R.string.lib_base_imei_permission_tips))
                    .setCancelButtonText(getText(R.string.cancel))
                    .setCancelClickListener(mView -> {
                        ServiceProviders.getReportServiceProvider().reportClick(new ScratchCardActivity2SetupCloseParams(this));
                        finishWithReport();
                    })
                    .setConfirmButtonText(getString(R.string.go_setting))
                    .setConfirmClickListener(mView -> {
                        ServiceProviders.getReportServiceProvider().reportClick(new ScratchSetupGoParams(this));
                        // The package URI opens this app's own details page in settings.
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", getPackageName(), null);
                        intent.setData(uri);
                        startActivityForResult(intent, REQUEST_CODE_SETTINGS);
                    })
                    .show();
            ServiceProviders.getReportServiceProvider().pvReport("setup_pop", getPath());
        } else {
            EasyPermission.requestPermissions(this, REQUEST_CODE_SETTINGS, Manifest.permission.READ_PHONE_STATE);
        }
    }

    @Override
    public void showAppCard(AppCardBean bean) {
        LogUtil.log("ScratchCardActivity appCardSuccess");
        bindCardData(bean);
    }

    @Override
    public void showCardRecord(CardRecordBean bean) {
        // The record is stored even when it is null. handleCardResult then keeps treating it as
        // not yet arrived, while the error dialog below offers a retry.
        recordBean = bean;
        Log.e("cardlog"," ---------------- 请求完成"+scratchCount+"   "+bean);
        if (bean == null){
            showErrorDialog(getString(R.string.service_error));
            return;
        }

        boolean showVideoAd = !TextUtils.isEmpty(bean.sceneIdCloseAlert);
        // 更新广告缓存信息
        DbManager.getGlobalDao().put("card_id", cardId);
        DbManager.getGlobalDao().put("record_id", cardBean.recordId);
        DbManager.getGlobalDao().put("recode_hash", cardBean.recordHash);
        DbManager.getGlobalDao().put("video_ad", bean.showVideoAd);
        DbManager.getGlobalDao().put("video_platform", bean.videoPlatform);
        DbManager.getGlobalDao().put("video_ad_code_id", bean.videoAdCodeID);
        DbManager.getGlobalDao().put("video_ad_scene_id", bean.sceneIdVideo);
        // If the scratch finished first, handleCardResult already showed the loading dialog, so it
        // is hidden and the result shown now. If the record arrives before completion, it is only
        // stored here and handleCardResult uses it later.
        if (scratchCount == 1) {
            LoadingDialog.hide();
            ServiceProviders.getUserInfoProvider().updateUserInfo(new Gson().toJson(bean.user));
            showRewardDialog();
        }

    }

    public void checkBeforeExit(boolean isExtra) {
        // The tips dialog appears only when the auth style is "1", the tips have not been shown
        // before and the phone-state permission is missing. Its buttons lead to
        // onGoPermissionClick, onCloseClick or onCancel.
        if ("1".equals(SpHelper.getString(this, "auth_style", ""))
                && !"1".equals(SpHelper.getString(this, "displayed_imei_tips", ""))
                && !EasyPermission.hasPermissions(this, Manifest.permission.READ_PHONE_STATE)) {
            IMEITipsDialog.create(getPath(), "scratchcard")
                    .show(getSupportFragmentManager(), IMEITipsDialog.class.getSimpleName());
            // The flag is persisted, so this dialog is shown at most once while that stored value
            // remains.
            SpHelper.putString(this, "displayed_imei_tips", "1");
        } else {
            if (recordBean != null && !TextUtils.isEmpty(recordBean.sceneIdCloseAlert)) {
                // A 5-second timer finishes the activity even if the close ad does nothing. The
                // timer is also handed to the ad listener.
                Disposable timer = Observable.timer(5000L, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(tick -> finishWithReport(), Throwable::printStackTrace);
                addDisposable(timer);
                ServiceProviders.getCommonAdProvider()
                        .showAd(recordBean.sceneIdCloseAlert, this, new ScratchCardActivity2AdListener(this, timer));
            } else {
                finishWithReport();
            }
        }
    }

    private void checkVideoAd() {
        LogUtil.log(" ---- show video ad " + DbManager.getGlobalDao().get("video_ad"));
        // The video path needs ads not to be hidden and the cached "video_ad" flag, written by an
        // earlier card record, to equal "1".
        if (!"1".equals(AppState.getHideModules().ad) && "1".equals(DbManager.getGlobalDao().get("video_ad"))) {
            // The guide dialog comes first when the switch allows it and "ad_trip" is not "1". Its
            // confirm reaches onConfirm, which plays the same reward video.
            if (AppSwitches.shouldShowScratchAdGuide()
                    && !"1".equals(DbManager.getGlobalDao().get("ad_trip"))) {
                reportProvider.pvReport("incentive_video.help_pop", getPath());
                ADTripDialog.create(cardId).show(getSupportFragmentManager(), ADTripDialog.class.toString());
            } else {
                showRewardVideo();
            }
        } else {
            // Without a video, the card query starts at once.
            loadData();
        }
    }

    private void showRewardVideo() {
        // The scene id comes from the cache written by showCardRecord. What happens after the ad
        // is left to ScratchVideoAdCallback.
        String adId = DbManager.getGlobalDao().get("video_ad_scene_id");
        ServiceProviders
                .getCommonAdProvider()
                .showAd(adId, this, new ScratchVideoAdCallback(this));
    }

    private void showRewardDialog() {
        if (!rewardReported.compareAndSet(false, true)) {
            return;
        }
        // 现金
        float bigReward = 0;
        // 金币
        int smallReward = 0;
        // On a hit, recordBean.money is added to bigReward when cardType is "1" and to smallReward
        // otherwise. On a miss both report fields are "0".
        Map<String, String> centerBigMap = new ScratchCardActivity2BigCardParams(this);
        if ("1".equals(recordBean.isHit)) {
            if ("1".equals(recordBean.cardType)) {
                int amount = recordBean.money;
                bigReward += amount;
                centerBigMap.put("coin", String.valueOf(amount));
            } else {
                int amount = recordBean.money;
                smallReward += amount;
                centerBigMap.put("cash", String.valueOf(amount));
            }
        } else {
            centerBigMap.put("cash", "0");
            centerBigMap.put("coin", "0");
        }
        reportProvider.reportClick(centerBigMap);

        // The extra reward goes to bigReward when rewardType is "1", or else to the int
        // smallReward. There the compound assignment casts implicitly, dropping any fraction, so
        // 30.7 adds 30. For example, a cash hit of 5 plus a coin reward of 30 gives bigReward 5.0
        // and smallReward 30.
        Map<String, String> centerSmallMap = new ScratchCardActivity2SmallCardParams(this);
        if ("1".equals(recordBean.rewardType)) {
            float amount = recordBean.reward;
            bigReward += amount;
            centerSmallMap.put("cash", String.valueOf(amount));
        } else {
            float amount = recordBean.reward;
            smallReward += amount;
            centerSmallMap.put("coin", String.valueOf(amount));
        }
        reportProvider.reportClick(centerSmallMap);

        // The dialog activity reports its close and share actions back through RxBus events
        // handled in onRxEvent.
        ScratchDoubleRewardDialogActivity.launch(
                this,
                getPath(),
                bigReward,
                recordBean.money,
                smallReward,
                false,
                TextUtils.equals("1", recordBean.isHit),
                recordBean.sceneIdRedouble,
                recordBean.sceneIdAlert,
                recordBean.redoubleNum,
                TextUtils.equals("1", recordBean.isRedouble)
        );
        reportProvider.pvReport("scratchcard.success_pop", getPath());
        // Only the cash total is kept, for the RewardBean posted on exit.
        reward = bigReward;
    }

    private void finishWithReport() {
        // With no card shown, the activity just finishes, with no report and no reward event.
        if (cardBean == null) {
            finish();
            return;
        }
        reportProvider.reportClick(new ScratchSuccessPopParams(this));
        postRewardAndFinish();
    }

    private void postRewardAndFinish() {
        // insAd is passed as null when no record ever arrived.
        RewardBean rewardBean = new RewardBean(
                cardId,
                RewardType.DEF,
                reward,
                recordBean == null ? null : recordBean.insAd
        );
        // Listeners elsewhere receive the reward under this exact event name.
        RxBus.getDefault().post("reword_result", rewardBean);
        finish();
    }

    public void updateTokenBalance(int reward) {
        // The sum is only displayed. A later "user_info_updated" event replaces it with the
        // provider's value.
        tokenText.setText(MoneyFormatter.format(this, userInfoProvider.getCoin() + reward));
    }

    private void refreshBalances() {
        // Both views are null-checked so that an event arriving before initView binds them does
        // nothing.
        if (moneyText != null) {
            moneyText.setText(MoneyFormatter.format(this, userInfoProvider.getMoney()) + getString(R.string.module_welfare_rmb));
        }
        if (tokenText != null) {
            tokenText.setText(MoneyFormatter.format(this, userInfoProvider.getCoin()));
        }
    }

    private void showConfirmDialog(String msg) {
        // The dialog's only button exits through postRewardAndFinish, skipping the success-pop
        // report that finishWithReport adds.
        ConfirmDialog.create(this)
                .setDialogTitle(getString(R.string.tips))
                .setContent(msg)
                .setConfirmClickListener(view -> postRewardAndFinish())
                .show();
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // The grant is reported only when the phone-state permission is among those granted; the
        // activity exits either way.
        if (perms.contains(Manifest.permission.READ_PHONE_STATE)) {
            ServiceProviders.getReportServiceProvider().reportClick(new ScratchAuthorizeParams(this));
            reportProvider.reportClick(new ScratchImeiOkParams(this));
        }
        finishWithReport();
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // A refusal is reported for the phone-state permission, and the activity exits either way.
        if (perms.contains(Manifest.permission.READ_PHONE_STATE)) {
            reportProvider.reportClick(new ScratchImeiRefuseParams(this));
        }
        finishWithReport();
    }

    /**
     * These view fields are all bound in initView and used after the card data has loaded.
     */
    public TextView cardMoneyText;
    public ImageView cardTypeIcon;
    public TextView rmbLabel;
    public ImageView rewardTypeIcon;
    public TextView rewardText;
    public ImageView helpIcon;
    public ImageView cardIconView;
    public ImageView scratchIcon01View;
    public ImageView scratchIcon02View;
    public ImageView scratchIcon03View;
    public ImageView scratchIcon04View;
    public ImageView scratchIcon05View;
    public ImageView scratchIcon06View;
    public ImageView scratchIcon07View;
    public ImageView scratchIcon08View;
    public ImageView scratchIcon09View;
    public ScratchView scratchView;
    public ImageView backgroundView;
    public ImageView winAnimView;
    public TextView moneyText, tokenText;

    public LinearLayout titleLayout;
    public CardView grandPrizeCard;

    /**
     * Thirty-six frame resources. Their count feeds the 2000 ms result delay in onScratched.
     */
    public final int[] winAnimFrames = new int[]{
            R.mipmap.ic_win_anim0,
            R.mipmap.ic_win_anim1,
            R.mipmap.ic_win_anim2,
            R.mipmap.ic_win_anim3,
            R.mipmap.ic_win_anim4,
            R.mipmap.ic_win_anim5,
            R.mipmap.ic_win_anim6,
            R.mipmap.ic_win_anim7,
            R.mipmap.ic_win_anim8,
            R.mipmap.ic_win_anim9,
            R.mipmap.ic_win_anim10,
            R.mipmap.ic_win_anim11,
            R.mipmap.ic_win_anim12,
            R.mipmap.ic_win_anim13,
            R.mipmap.ic_win_anim14,
            R.mipmap.ic_win_anim15,
            R.mipmap.ic_win_anim16,
            R.mipmap.ic_win_anim17,
            R.mipmap.ic_win_anim18,
            R.mipmap.ic_win_anim19,
            R.mipmap.ic_win_anim20,
            R.mipmap.ic_win_anim21,
            R.mipmap.ic_win_anim22,
            R.mipmap.ic_win_anim23,
            R.mipmap.ic_win_anim24,
            R.mipmap.ic_win_anim25,
            R.mipmap.ic_win_anim26,
            R.mipmap.ic_win_anim27,
            R.mipmap.ic_win_anim28,
            R.mipmap.ic_win_anim29,
            R.mipmap.ic_win_anim30,
            R.mipmap.ic_win_anim31,
            R.mipmap.ic_win_anim32,
            R.mipmap.ic_win_anim33,
            R.mipmap.ic_win_anim34,
            R.mipmap.ic_win_anim35,
    };

    @Override
    public boolean isSupportRxBus() {
        return true;
    }

    /**
     * These static accessors let other classes that receive the activity read its state and call
     * the private handleCardResult and finishWithReport.
     */
    public static String getCardId(ScratchCardActivity2 a) { return a.cardId; }
    public static CardRecordBean getCardRecord(ScratchCardActivity2 a) { return a.recordBean; }
    public static int getScratchCount(ScratchCardActivity2 a) { return a.scratchCount; }
    public static void invokeHandleCardResult(ScratchCardActivity2 a) { a.handleCardResult(); }
    public static void invokeFinishWithReport(ScratchCardActivity2 a) { a.finishWithReport(); }
}
