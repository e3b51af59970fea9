/*
 * Runs a nine-cell scratch card screen: it loads a card definition through the presenter,
 * downloads every card image, reveals the cells with staggered flip animations, plays win or
 * no-match effects, and opens a reward dialog once the scratch has settled and the card record has
 * arrived. Before loading, it may show a rewarded video ad or a guide dialog, depending on flags
 * that an earlier record response stored in the global store. Listener classes in
 * app.welfare.cards drive flipping, scratching and ad callbacks through the static accessors at
 * the end of the class. Exits go through exitActivity or finishWithReward, which post the reward
 * result on RxBus before finishing; a phone state permission prompt or a close alert ad can come
 * first.
 */
package com.beltevio.module_welfare.ui;

import android.Manifest;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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

import app.core2.AppConstants;
import app.core2.AppSwitches;
import app.router.ServiceProviders;
import app.db.DbManager;
import app.common.base.util.ClickThrottle;
import app.core.base.util.FloatFormatUtils;
import app.util.FrameAnimation;
import app.core2.util.LogUtil;
import app.core.base.util.SpHelper;
import app.base.common.util.MoneyFormatter;
import app.core2.util.ToastUtil;
import app.config2.AppState;
import app.image.ImageLoader;
import com.plattysoft.leonids.ParticleSystem;
import welfare.contract.CardContract;
import welfare.presenter.CardPresenter;
import app.welfare.cards.RewardAdListener;
import app.welfare.cards.ScratchBackParams;
import app.welfare.cards.ScratchCardActivity3AdListener;
import app.welfare.cards.ScratchCardActivity3AnimationEndListener;
import app.welfare.cards.ScratchCardActivity3AuthorizeParams;
import app.welfare.cards.ScratchCardActivity3BigCardParams;
import app.welfare.cards.ScratchCardActivity3ClickListener;
import app.welfare.cards.ScratchCardActivity3ImeiOkParams;
import app.welfare.cards.ScratchCardActivity3ImeiPopParams;
import app.welfare.cards.ScratchCardActivity3ImeiRefuseParams;
import app.welfare.cards.ScratchCardActivity3SetupCloseParams;
import app.welfare.cards.ScratchCardActivity3SetupGoParams;
import app.welfare.cards.ScratchCardActivity3SmallCardParams;
import app.welfare.cards.ScratchCardActivity3SuccessPopParams;
import app.welfare.cards.ScratchEndListener;
import app.welfare.cards.ScratchFlipListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

@Route(path = "/welfare/scratch_card3")
public class ScratchCardActivity3 extends BaseActivity implements CardContract.View2, ADTripDialog.TripListener, EasyPermission.PermissionCallbacks, IMEITipsDialog.BtnClickListener {
    /**
     * Request code shared by the phone state permission request and the app settings screen; any
     * result with this code makes onActivityResult close the screen.
     */
    public static final int REQUEST_CODE = 100;
    public IUserInfoProvider userInfoProvider = ServiceProviders.getUserInfoProvider();
    public ReportServiceProvider reportProvider = ServiceProviders.getReportServiceProvider();
    public CardContract.Presenter presenter;
    public String cardId;
    public AppCardBean cardBean;
    public CardRecordBean recordBean;
    /**
     * Set once the card record request has answered, with success or error; settleCard uses it to
     * decide whether a loading dialog is still worth showing.
     */
    public boolean requestFinished;
    /**
     * Number of times playScratchAnimation has run. The reward is scheduled only on the first run,
     * and back navigation is allowed only when the count is exactly 1.
     */
    public int scratchCount;
    /**
     * Cash part of the reward computed in showRewardDialog; stays 0 until then and is the amount
     * finishWithReward posts.
     */
    public float rewardAmount;

    public ImageView cardIconView;
    public ImageView scratchIcon1;
    public ImageView scratchIcon2;
    public ImageView scratchIcon3;
    public ImageView scratchIcon4;
    public ImageView scratchIcon5;
    public ImageView scratchIcon6;
    public ImageView scratchIcon7;
    public ImageView scratchIcon8;
    public ImageView scratchIcon9;
    public ImageView backgroundView;
    public TextView cardMoneyText;
    public ImageView cardTypeIcon;
    public TextView rmbLabelView;
    public ImageView rewardTypeIcon;
    public TextView rewardText;
    public ImageView helpIcon;
    public TextView moneyText;
    public TextView tokenText;
    public ImageView winAnimView;
    public ImageView flipView1;
    public ImageView flipView2;
    public ImageView flipView3;
    public ImageView flipView4;
    public ImageView flipView5;
    public ImageView flipView6;
    public ImageView flipView7;
    public ImageView flipView8;
    public ImageView flipView9;
    public LinearLayout scratchWelfareLayout;
    public CardView grandPrizeCard;
    public LinearLayout prizeLayout;
    public View welfareView;
    /**
     * Lets showRewardDialog run its body at most once, because both settleCard and showCardRecord
     * may call it depending on which finishes last.
     */
    public AtomicBoolean resultReported = new AtomicBoolean(false);
    /**
     * Thirty-six frame resources played by FrameAnimation on winAnimView; the array length also
     * sets the settle delay in playScratchAnimation.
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

    /**
     * One shared listener for all nine flip cells; showCardInfo also invokes it directly with a
     * null view once the welfare layout is positioned.
     */
    public View.OnClickListener flipClickListener = new ScratchCardActivity3ClickListener(this);

    /**
     * True until showCardInfo runs; while true, back navigation is never blocked.
     */
    public boolean loading = true;

    @Override
    public boolean isSupportRxBus() {
        return true;
    }

    @Override
    public String getPath() {
        return "scratchcard";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_scratch_card3;
    }

    @Override
    public List initPresenter() {
        presenter = new CardPresenter();
        // The presenter is kept in a field for direct calls and also handed to the base class in a
        // one-item list.
        return Collections.singletonList(presenter);
    }

    @Override
    public void initView() {
        // When the cash module is hidden, both balance rows are removed from the layout rather
        // than only blanked.
        if ("1".equals(AppState.getHideModules().cash)) {
            findViewById(R.id.ll_money).setVisibility(View.GONE);
            findViewById(R.id.ll_token).setVisibility(View.GONE);
        }
        // Card id from the launching intent; it is sent to the presenter and the dialogs, written
        // to the global store and included in the reward result.
        cardId = getIntent().getStringExtra("cardId");

        // 返回
        findViewById(R.id.iv_back).setOnClickListener(v -> onBackPressed());

        // 余额
        moneyText = findViewById(R.id.tv_money);
        tokenText = findViewById(R.id.tv_token);
        // Balances are read once here; refreshBalance and updateTokenText rewrite them later.
        moneyText.setText(MoneyFormatter.format(this, userInfoProvider.getMoney()) + getString(R.string.module_welfare_rmb));
        tokenText.setText(MoneyFormatter.format(this, userInfoProvider.getCoin()));

        cardMoneyText = findViewById(R.id.tv_card_money);
        cardTypeIcon = findViewById(R.id.iv_card_type);
        rmbLabelView = findViewById(R.id.tv_rmb_label);
        rewardTypeIcon = findViewById(R.id.iv_reward_type);
        rewardText = findViewById(R.id.tv_reward);
        helpIcon = findViewById(R.id.iv_help);

        cardIconView = findViewById(R.id.iv_card_icon);

        scratchIcon1 = findViewById(R.id.iv_card01);
        scratchIcon2 = findViewById(R.id.iv_card02);
        scratchIcon3 = findViewById(R.id.iv_card03);
        scratchIcon4 = findViewById(R.id.iv_card04);
        scratchIcon5 = findViewById(R.id.iv_card05);
        scratchIcon6 = findViewById(R.id.iv_card06);
        scratchIcon7 = findViewById(R.id.iv_card07);
        scratchIcon8 = findViewById(R.id.iv_card08);
        scratchIcon9 = findViewById(R.id.iv_card09);

        flipView1 = findViewById(R.id.iv_flip01);
        flipView2 = findViewById(R.id.iv_flip02);
        flipView3 = findViewById(R.id.iv_flip03);
        flipView4 = findViewById(R.id.iv_flip04);
        flipView5 = findViewById(R.id.iv_flip05);
        flipView6 = findViewById(R.id.iv_flip06);
        flipView7 = findViewById(R.id.iv_flip07);
        flipView8 = findViewById(R.id.iv_flip08);
        flipView9 = findViewById(R.id.iv_flip09);

        backgroundView = findViewById(R.id.iv_background);

        winAnimView = findViewById(R.id.iv_win_anim);

        grandPrizeCard = findViewById(R.id.cv_grand_prize);
        scratchWelfareLayout = findViewById(R.id.ll_scratch_welfare);
        prizeLayout = findViewById(R.id.ll_prize);


        // Channel names containing "haoyun" use the numbered loading style and all others the
        // tinted style; the same split repeats in every loading and error state below.
        if (AppConstants.channelName.contains("haoyun")) {
            showLoading(1);
        } else {
            showLoadingMj(getResources().getColor(R.color.loading_color_card_detail));
        }

        // Cells are clickable from the start; what a click does before data arrives is decided
        // inside ScratchCardActivity3ClickListener.
        bindFlipClickListeners();

        // Posted so the ad or guide dialog starts after the view is attached, not during initView.
        backgroundView.post(this::showVideoAd);
    }

    // 绑定翻牌的点击事件
    private void bindFlipClickListeners() {
        flipView1.setOnClickListener(flipClickListener);
        flipView2.setOnClickListener(flipClickListener);
        flipView3.setOnClickListener(flipClickListener);
        flipView4.setOnClickListener(flipClickListener);
        flipView5.setOnClickListener(flipClickListener);
        flipView6.setOnClickListener(flipClickListener);
        flipView7.setOnClickListener(flipClickListener);
        flipView8.setOnClickListener(flipClickListener);
        flipView9.setOnClickListener(flipClickListener);
    }

    @Override
    public void loadData() {
        if (AppConstants.channelName.contains("haoyun")) {
            showLoading(1);
        } else {
            showLoadingMj(getResources().getColor(R.color.loading_color_card_detail));
        }
        presenter.queryAppCard(cardId, "1");
        // The prize areas become visible as soon as the request is sent, before the card arrives.
        prizeLayout.setVisibility(View.VISIBLE);
        grandPrizeCard.setVisibility(View.VISIBLE);
    }

    @Override
    public void onActivityResult(int requestCode,
                                 int resultCode,
                                 @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Covers the return from the system settings screen opened by requestPhonePermission;
        // whatever the user did there, the screen closes with its reward result.
        if (requestCode == REQUEST_CODE) {
            exitActivity();
        }
    }

    @Override
    public void onBackPressed() {
        // Back is refused only once the card is shown and the scratch count is not exactly 1; for
        // example, a count of 0 means the card has not been scratched yet. While loading, or after
        // the first scratch, the back press is reported and passes through.
        if (!loading && scratchCount != 1) {
            ToastUtil.show(FloatFormatUtils.formatText(getString(R.string.card_not_scraped)));
        } else {
            reportProvider.reportClick(new ScratchBackParams(this));
            super.onBackPressed();
        }
    }

    @Override
    public void onCloseClick() {
        exitActivity();
    }

    @Override
    public void onGoPermissionClick() {
        requestPhonePermission();
    }

    @Override
    public void onRxEvent(String tag, Object bean) {
        // "winner_dialog_3_activity_share" carries an int reward that is added to the displayed
        // coin balance; both close tags carry a boolean and lead to finishWithCloseAlert.
        switch (tag) {
            case "user_info_updated":
                refreshBalance();
                break;
            case "winner_dialog_3_activity_share":
                updateTokenText((int) bean);
                break;
            case "winner_dialog_3_activity_close":
            case "winner_dialog_4_activity_close":
                finishWithCloseAlert((boolean) bean);
                break;
        }
    }

    @Override
    public void showCardRecordError(Throwable throwable) {
        // Marked finished even on error, so settleCard stops showing the loading dialog. Server
        // code 500 gets a dialog that leaves with the reward result; any other failure offers a
        // retry of the record request.
        requestFinished = true;
        if (throwable instanceof ApiException) {
            ApiException error = (ApiException) throwable;
            if (error.getCode() == 500) {
                showErrorDialog(error.getMessage());
            } else {
                showRetryDialog(throwable.getMessage());
            }
        } else {
            showRetryDialog(throwable.getMessage());
        }
    }

    @Override
    public void showAppCardError(Throwable throwable) {
        LogUtil.log("ScratchCardActivity appCardError " + throwable.toString());
        // A 500 code shows a dialog that finishes with the reward result; any other error, API or
        // not, switches the loading view to its error state with no retry.
        if (throwable instanceof ApiException) {
            ApiException error = (ApiException) throwable;
            if (error.getCode() == 500) {
                showErrorDialog(error.getMessage());
            } else {
                if (AppConstants.channelName.contains("haoyun")) {
                    showError(1, false);
                } else {
                    showErrorMj(getResources().getColor(R.color.loading_color_card_detail), false);
                }
            }

        } else {
            if (AppConstants.channelName.contains("haoyun")) {
                showError(1, false);
            } else {
                showErrorMj(getResources().getColor(R.color.loading_color_card_detail), false);
            }

        }
    }

    /**
     * Maps the card icon, the background and the nine cells to their URLs, so scratchAreaIcon must
     * hold at least nine entries. A URL equal to "welfare" is not downloaded; its view is
     * remembered as welfareView and later anchors the welfare layout. Other images are fetched on
     * the IO scheduler, each blocking on get() inside its own inner observable. A failed load
     * becomes "ImageLoadError" instead of ending the stream, so toList collects one result per
     * view, and a single error shows the error state and leaves the card hidden.
     */
    private void loadCardImages(AppCardBean bean) {
        Map<View, String> viewUrlMap = new HashMap<>();
        viewUrlMap.put(cardIconView, bean.cardIcon);
        viewUrlMap.put(backgroundView, bean.bgPic);
        viewUrlMap.put(scratchIcon1, bean.scratchAreaIcon.get(0));
        viewUrlMap.put(scratchIcon2, bean.scratchAreaIcon.get(1));
        viewUrlMap.put(scratchIcon3, bean.scratchAreaIcon.get(2));
        viewUrlMap.put(scratchIcon4, bean.scratchAreaIcon.get(3));
        viewUrlMap.put(scratchIcon5, bean.scratchAreaIcon.get(4));
        viewUrlMap.put(scratchIcon6, bean.scratchAreaIcon.get(5));
        viewUrlMap.put(scratchIcon7, bean.scratchAreaIcon.get(6));
        viewUrlMap.put(scratchIcon8, bean.scratchAreaIcon.get(7));
        viewUrlMap.put(scratchIcon9, bean.scratchAreaIcon.get(8));
        // The key set is copied into an array for Observable.fromArray; the HashMap's iteration
        // order does not matter because each view is looked up for its own URL.
        final Set<View> views = viewUrlMap.keySet();
        final View[] viewArray = new View[views.size()];
        new ArrayList<>(views).toArray(viewArray);
        addDisposable(
                Observable.fromArray(viewArray)
                        .flatMap(view -> {
                            final String imageUrl = viewUrlMap.get(view);
                            return Observable.just(imageUrl)
                                    .map(url -> {
                                        if ("welfare".equals(imageUrl)) {
                                            welfareView = view;
                                        } else {
                                            final Bitmap bitmap = ImageLoader.withActivity(this)
                                                    .asBitmap()
                                                    .load(url)
                                                    .submit(view.getWidth(), view.getHeight())
                                                    .get();
                                            // The bitmap is produced off the main thread, so the
                                            // view update is posted back to the view's thread.
                                            view.post(() -> setViewBitmap(view, bitmap));
                                        }
                                        return "ImageLoadSuccess";
                                    })
                                    .subscribeOn(Schedulers.io())
                                    .onErrorReturnItem("ImageLoadError");
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .toList()
                        .subscribe(results -> {
                            if (results.contains("ImageLoadError")) {
                                LogUtil.log(" ------------- 图片加载失败");
                                if (AppConstants.channelName.contains("haoyun")) {
                                    showError(1, false);
                                } else {
                                    showErrorMj(getResources().getColor(R.color.loading_color_card_detail), false);
                                }
                            } else {
                                // cardBean is assigned only after every image has loaded, so code
                                // that reads it later, such as showTripDialog, showRetryDialog and
                                // exitActivity, runs only for a fully loaded card.
                                cardBean = bean;
                                showCardInfo(bean);
                                hideLoadingStateView();
                            }
                        }));
    }

    /**
     * Clears the loading flag and fills the header: a cardType or rewardType of "1" selects the
     * RMB icon and anything else the token icon, and the RMB label shows only for cardType "1".
     * Relies on loadCardImages having met a "welfare" URL, so that welfareView is set.
     */
    private void showCardInfo(AppCardBean bean) {
        loading = false;
        cardTypeIcon.setImageResource("1".equals(bean.cardType) ? R.mipmap.ic_rmb : R.mipmap.ic_token);
        cardMoneyText.setText(FloatFormatUtils.formatAmount(bean.money));
        rmbLabelView.setVisibility("1".equals(bean.cardType) ? View.VISIBLE : View.GONE);
        rewardTypeIcon.setImageResource("1".equals(bean.rewardType) ? R.mipmap.ic_rmb : R.mipmap.ic_token);
        rewardText.setText("1".equals(bean.rewardType) ? bean.reward : String.valueOf(bean.reward));
        helpIcon.setVisibility(View.VISIBLE);
        helpIcon.setOnClickListener(view -> showTripDialog(false));

        // 把福利布局平移到福利图标的中心位置
        welfareView.post(() -> {
            final int[] iconLocation = new int[2];
            final int[] containerLocation = new int[2];
            LogUtil.log("jisajdlfjsdkljf  " + scratchWelfareLayout.getWidth() + "  " + scratchWelfareLayout.getHeight() + "   " + welfareView.getWidth() + "   " + welfareView.getHeight());
            welfareView.getLocationOnScreen(iconLocation);
            scratchWelfareLayout.getLocationOnScreen(containerLocation);
            // Moves the layout's center onto the icon's center. For example, an icon at x 300 with
            // width 100 and a container at x 0 with width 200 give 300 + 50 - 0 - 100 = 250.
            int translationX = iconLocation[0] + welfareView.getWidth() / 2 - containerLocation[0] - scratchWelfareLayout.getWidth() / 2;
            int translationY = iconLocation[1] + welfareView.getHeight() / 2 - containerLocation[1] - scratchWelfareLayout.getHeight() / 2;
            scratchWelfareLayout.setTranslationX(translationX);
            scratchWelfareLayout.setTranslationY(translationY);
            // With the welfare layout placed, the first flip is triggered programmatically through
            // the shared click listener, with no view passed.
            flipClickListener.onClick(null);
        });
    }

    /**
     * Needs cardBean, so it is reached only through the help icon listener that showCardInfo sets.
     * autoShow is passed straight to the dialog.
     */
    private void showTripDialog(boolean autoShow) {
        ScratchCardTripDialog.newInstance("1".equals(cardBean.cardType) ? R.mipmap.ic_rmb : R.mipmap.ic_token,
                FloatFormatUtils.formatAmount(cardBean.money), autoShow, cardId)
                .show(getSupportFragmentManager(), ScratchCardTripDialog.class.toString());
    }

    /**
     * ScratchView uses its own setter; views of any other type are left untouched.
     */
    private void setViewBitmap(View view, Bitmap bitmap) {
        if (view instanceof ImageView) {
            ((ImageView) view).setImageBitmap(bitmap);
        } else if (view instanceof ScratchView) {
            ((ScratchView) view).setBitmap(bitmap);
        }
    }

    private void showVideoAd() {
        LogUtil.log(" ---- show video ad " + DbManager.getGlobalDao().get("video_ad"));
        // Ads are skipped when the ad module is hidden or the stored "video_ad" flag is not "1".
        // Otherwise the guide dialog is shown while the guide switch is on and "ad_trip" is not
        // "1"; its confirm and cancel come back as onConfirm and onCancel.
        if ("1".equals(AppState.getHideModules().ad) || !"1".equals(DbManager.getGlobalDao().get("video_ad"))) {
            loadData();
        } else if (AppSwitches.shouldShowScratchAdGuide() && !"1".equals(DbManager.getGlobalDao().get("ad_trip"))) {
            reportProvider.pvReport("incentive_video.help_pop", getPath());
            ADTripDialog.create(cardId)
                    .show(getSupportFragmentManager(), ADTripDialog.class.toString());
        } else {
            loadVideoAd();
        }
    }

    private void loadVideoAd() {
        // The scene id is the value showCardRecord stored on an earlier visit; the ad outcome is
        // handled by ScratchCardActivity3AdListener.
        final String sceneId = DbManager.getGlobalDao().get("video_ad_scene_id");
        ServiceProviders.getCommonAdProvider().showAd(sceneId, this, new ScratchCardActivity3AdListener(this));
    }

    /**
     * Starts the nine cell flips 150 ms apart, each lasting 150 ms: cell 1 at 0 ms, cell 2 at 150
     * ms, up to cell 9 at 1200 ms, so the last flip ends near 1350 ms. Only the ninth flip carries
     * a ScratchEndListener, which ties that listener to the end of the sequence.
     */
    private void startFlipAnimation() {
        int duration = 150;
        int delay = 0;
        int delayOffset = 150;
        flipView1.postDelayed(() -> animateFlip(flipView1, scratchIcon1, duration, null), delay);
        flipView2.postDelayed(() -> animateFlip(flipView2, scratchIcon2, duration, null), delay += delayOffset);
        flipView3.postDelayed(() -> animateFlip(flipView3, scratchIcon3, duration, null), delay += delayOffset);
        flipView4.postDelayed(() -> animateFlip(flipView4, scratchIcon4, duration, null), delay += delayOffset);
        flipView5.postDelayed(() -> animateFlip(flipView5, scratchIcon5, duration, null), delay += delayOffset);
        flipView6.postDelayed(() -> animateFlip(flipView6, scratchIcon6, duration, null), delay += delayOffset);
        flipView7.postDelayed(() -> animateFlip(flipView7, scratchIcon7, duration, null), delay += delayOffset);
        flipView8.postDelayed(() -> animateFlip(flipView8, scratchIcon8, duration, null), delay += delayOffset);
        flipView9.postDelayed(() -> animateFlip(flipView9, scratchIcon9, duration, new ScratchEndListener(this)), delay += delayOffset);
    }

    /**
     * Animates from 180 to 360 and feeds each value to ScratchFlipListener, together with the
     * cell's container and the flip view. When the flipped cell is the welfare icon, the welfare
     * layout is made transparent first and the listener is told so through isWelfare.
     */
    private void animateFlip(View parent, View view, long duration, AnimatorListenerAdapter listener) {
        boolean isWelfare = false;
        if (welfareView == view) {
            isWelfare = true;
        }
        if (isWelfare) {
            scratchWelfareLayout.setAlpha(0);
        }
        ValueAnimator animator = ValueAnimator.ofFloat(180, 360);
        animator.setDuration(duration);
        animator.addUpdateListener(new ScratchFlipListener(this, (View) parent.getParent(), parent, isWelfare));
        if (listener != null) {
            animator.addListener(listener);
        }
        animator.start();
    }

    /**
     * Every call increments scratchCount, but settleCard is scheduled only when the count becomes
     * 1, so later calls replay effects without settling again. For rewardType "1" it plays the win
     * frames and stops there, without looking for matching cells.
     */
    private void playScratchAnimation() {
        scratchCount++;
        if ("1".equals(cardBean.rewardType)) {
            FrameAnimation.create(winAnimView, winAnimFrames, 12).start();
            if (scratchCount == 1) {
                // With 36 frames, the integer delay is 36 / 12 = 3, then 3 / 3 = 1, times 2 is 2,
                // times 1000 gives 2000 ms. Because each division truncates, 40 frames would give
                // the same 2000 ms.
                scratchIcon1.postDelayed(this::settleCard, winAnimFrames.length / 12 / 3 * 2 * 1000);
            }
            return;
        }
        final View[] views = new View[]{
                scratchIcon1, scratchIcon2, scratchIcon3,
                scratchIcon4, scratchIcon5, scratchIcon6,
                scratchIcon7, scratchIcon8, scratchIcon9,
        };
        // Cells whose image URL equals the card icon URL count as matches; index i also indexes
        // views, so scratchAreaIcon must not exceed nine entries.
        List<View> matchViews = new ArrayList<>();
        for (int i = 0; i < cardBean.scratchAreaIcon.size(); i++) {
            if (cardBean.scratchAreaIcon.get(i).equals(cardBean.cardIcon)) {
                matchViews.add(views[i]);
            }
        }
        // On a hit, cardType "1" plays the win frames and settles after 2000 ms; other types
        // settle after 450 ms and get a one-shot particle burst on each matched cell. Every
        // matched cell then plays the win animation.
        if ("1".equals(cardBean.isHit)) {
            if ("1".equals(cardBean.cardType)) {
                FrameAnimation.create(winAnimView, winAnimFrames, 12).start();
                if (scratchCount == 1) {
                    scratchIcon1.postDelayed(this::settleCard, winAnimFrames.length / 12 / 3 * 2 * 1000);
                }
            } else {
                if (scratchCount == 1) {
                    scratchIcon1.postDelayed(this::settleCard, 450);
                }

            }

            Animation winAnim = AnimationUtils.loadAnimation(this, R.anim.icon_match_win_anim);
            for (View item : matchViews) {
                if (!"1".equals(cardBean.cardType)) {
                    new ParticleSystem(this, 1000, R.mipmap.ic_amin_item, 800)
                            .setFadeOut(200).
                                    setScaleRange(0.5f, 0.7f)
                            .setSpeedModuleAndAngleRange(0.1f, 0.4f, 0, 360)
                            .oneShot(item, 200);
                }
                item.startAnimation(winAnim);
            }
        } else {
            // On a miss, the matched cells play the disappear animation, and its end is handled by
            // ScratchCardActivity3AnimationEndListener; all cells share one Animation instance.
            Animation disAppear = AnimationUtils.loadAnimation(this, R.anim.icon_match_anim);
            for (View item : matchViews) {
                item.startAnimation(disAppear);
            }
            disAppear.setAnimationListener(new ScratchCardActivity3AnimationEndListener(this));
        }
    }

    /**
     * Adds the card prize and the small reward into a cash total and a token total, reports each
     * part, then opens the double reward screen. Example: a hit with cardType "1" and money 5,
     * plus rewardType "1" with reward 2, gives moneyReward 7 and tokenReward 0. Requires
     * recordBean, which both callers check before calling.
     */
    private void showRewardDialog() {
        if (!resultReported.compareAndSet(false, true)) {
            return;
        }

        float moneyReward = 0f;
        int tokenReward = 0;
        Map<String, String> reportParams = new ScratchCardActivity3BigCardParams(this);
        if ("1".equals(recordBean.isHit)) {
            if ("1".equals(recordBean.cardType)) {
                moneyReward += recordBean.money;
                reportParams.put("coin", String.valueOf(recordBean.money));
            } else {
                reportParams.put("cash", String.valueOf(recordBean.money));
                tokenReward += recordBean.money;
            }
        } else {
            // A miss reports zero for both currencies; the small reward below is still added
            // either way.
            reportParams.put("cash", "0");
            reportParams.put("coin", "0");
        }
        reportProvider.reportClick(reportParams);

        reportParams = new ScratchCardActivity3SmallCardParams(this);
        if ("1".equals(recordBean.rewardType)) {
            moneyReward += recordBean.reward;
            reportParams.put("cash", String.valueOf(recordBean.reward));
        } else {
            tokenReward += recordBean.reward;
            reportParams.put("coin", String.valueOf(recordBean.reward));
        }
        reportProvider.reportClick(reportParams);

        ScratchDoubleRewardDialogActivity.launch(
                this,
                getPath(),
                moneyReward,
                recordBean.money,
                tokenReward,
                false,
                TextUtils.equals("1", recordBean.isHit),
                recordBean.sceneIdRedouble,
                recordBean.sceneIdAlert,
                recordBean.redoubleNum,
                TextUtils.equals("1", recordBean.isRedouble)
        );

        reportProvider.pvReport("scratchcard.success_pop", getPath());
        // Only the cash total is kept for the final reward result; the token total goes to the
        // dialog alone.
        rewardAmount = moneyReward;

    }

    /**
     * Confirm repeats the record request with the record id and hash from cardBean, so the card
     * must already be loaded; cancel finishes without posting a reward result.
     */
    private void showRetryDialog(String msg) {
        ConfirmDialog.create(this)
                .setDialogTitle(getString(R.string.tips))
                .setContent(msg)
                .setConfirmClickListener(view -> presenter.queryCardRecord(cardId, cardBean.recordId, cardBean.recordHash, "0"))
                .setCancelClickListener(view -> finish())
                .show();
    }

    /**
     * Confirm leaves with the reward result; the dialog sets no cancel action.
     */
    private void showErrorDialog(String msg) {
        ConfirmDialog.create(this)
                .setDialogTitle(getString(R.string.tips))
                .setContent(msg)
                .setConfirmClickListener(view -> finishWithReward()).show();
    }

    /**
     * Runs after the scratch effects. If the record is already here, its user info is applied and
     * the reward dialog opens. If the request is still pending, a loading dialog waits and
     * showCardRecord completes the job; if the request has already failed, nothing happens here
     * because its error dialog is already up.
     */
    private void settleCard() {
        if (recordBean != null) {
            Log.e("cardlog", " ---------------- 刮卡完成" + scratchCount + "   " + recordBean);
            ServiceProviders.getUserInfoProvider().updateUserInfo(new Gson().toJson(recordBean.user));
            showRewardDialog();
        } else if (!requestFinished) {
            LoadingDialog.show(getSupportFragmentManager());
        }
    }

    /**
     * Without a loaded card the screen just finishes and no reward event is posted; otherwise the
     * exit is reported and the reward result is sent.
     */
    private void exitActivity() {
        if (cardBean == null) {
            finish();
            return;
        }
        reportProvider.reportClick(new ScratchCardActivity3SuccessPopParams(this));
        finishWithReward();
    }

    /**
     * rewardAmount is 0 unless showRewardDialog ran, and insAd is null when no record arrived;
     * subscribers receive the bean under the "reword_result" tag.
     */
    private void finishWithReward() {
        RewardBean rewardBean = new RewardBean(cardId, RewardType.DEF, rewardAmount, recordBean == null ? null : recordBean.insAd);
        RxBus.getDefault().post("reword_result", rewardBean);
        finish();
    }

    /**
     * The null checks let the refresh run even if the balance views have not been bound yet.
     */
    private void refreshBalance() {
        if (null != moneyText) {
            moneyText.setText(MoneyFormatter.format(this, userInfoProvider.getMoney()) + getString(R.string.module_welfare_rmb));
        }
        if (null != tokenText) {
            tokenText.setText(MoneyFormatter.format(this, userInfoProvider.getCoin()));
        }
    }


    @Override
    public void showAppCard(AppCardBean bean) {
        LogUtil.log("ScratchCardActivity appCardSuccess");
        loadCardImages(bean);
    }

    @Override
    public void onConfirm() {
        if (!ClickThrottle.isRecentlyClicked(hashCode(), 2000)) {
            loadVideoAd();
        }
    }

    @Override
    public void onCancel() {
        finish();
    }

    @Override
    public void showCardRecord(CardRecordBean bean) {
        if (bean != null) {
            ServiceProviders.getUserInfoProvider().updateUserInfo(new Gson().toJson(bean.user));
        }
        requestFinished = true;
        recordBean = bean;
        Log.e("cardlog", " ---------------- 请求完成" + scratchCount + "   " + bean);
        if (bean == null) {
            showRetryDialog(getString(R.string.service_error));
            return;
        }
        if (!TextUtils.isEmpty(bean.sceneIdCloseAlert)) {
        }
        // These keys are read elsewhere, for example "video_ad" and "video_ad_scene_id" by
        // showVideoAd and loadVideoAd, so their names must stay as they are.
        DbManager.getGlobalDao().put("card_id", cardId);
        DbManager.getGlobalDao().put("record_id", cardBean.recordId);
        DbManager.getGlobalDao().put("recode_hash", cardBean.recordHash);
        DbManager.getGlobalDao().put("video_ad", bean.showVideoAd);
        DbManager.getGlobalDao().put("video_platform", bean.videoPlatform);
        DbManager.getGlobalDao().put("video_ad_code_id", bean.videoAdCodeID);
        DbManager.getGlobalDao().put("video_ad_scene_id", bean.sceneIdVideo);

        // A count of 1 means the scratch has played; hiding the loading dialog covers a settleCard
        // that was waiting, and resultReported stops a second dialog if settleCard fires later.
        if (scratchCount == 1) {
            LoadingDialog.hide();
            showRewardDialog();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Refusal is reported only when the phone state permission is among the denied ones; the
        // screen exits either way.
        if (perms.contains(Manifest.permission.READ_PHONE_STATE)) {
            reportProvider.reportClick(new ScratchCardActivity3ImeiRefuseParams(this));
        }
        exitActivity();
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // A grant sends two separate reports; the screen exits either way.
        if (perms.contains(Manifest.permission.READ_PHONE_STATE)) {
            ServiceProviders.getReportServiceProvider().reportClick(new ScratchCardActivity3AuthorizeParams(this));
            reportProvider.reportClick(new ScratchCardActivity3ImeiOkParams(this));
        }
        exitActivity();
    }

    /**
     * Shows the coin balance plus a reward the user provider does not hold yet; a later
     * "user_info_updated" event replaces it with the provider value.
     */
    public void updateTokenText(int reward) {
        tokenText.setText(MoneyFormatter.format(this, userInfoProvider.getCoin() + reward));
    }

    /**
     * On the first request the system dialog is shown, and the outcome returns to
     * onPermissionsGranted or onPermissionsDenied. After that, an explanation dialog either exits
     * or opens the app's settings page, whose return ends in onActivityResult.
     */
    private void requestPhonePermission() {
        reportProvider.reportClick(new ScratchCardActivity3ImeiPopParams(this));

        if (!EasyPermission.hasRequestedPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE})) {
            EasyPermission.requestPermissions(this, REQUEST_CODE, Manifest.permission.READ_PHONE_STATE);
            return;
        }

        ConfirmDialog.create(this)
                .setDialogTitle(getString(R.string.tips))
                .setContent(getString(R.string.lib_base_imei_permission_tips))
                .setCancelButtonText(getText(R.string.cancel))
                .setCancelClickListener(view -> {
                    ServiceProviders.getReportServiceProvider().reportClick(new ScratchCardActivity3SetupCloseParams(this));
                    exitActivity();
                })
                .setConfirmButtonText(getString(R.string.go_setting))
                .setConfirmClickListener(view -> {
                    ServiceProviders.getReportServiceProvider().reportClick(new ScratchCardActivity3SetupGoParams(this));
                    Intent localIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    localIntent.setData(Uri.fromParts("package", getPackageName(), null));
                    startActivityForResult(localIntent, REQUEST_CODE);
                })
                .show();

        ServiceProviders.getReportServiceProvider().pvReport("setup_pop", getPath());

    }

    /**
     * Chooses one of three exits. With auth_style "1", the tips not yet shown and no phone state
     * permission, the IMEI tips dialog appears and a flag is saved so this branch cannot repeat.
     * With no record, or no close alert scene, the screen exits at once. Otherwise the close alert
     * ad is shown with a 5 second timer that exits on its own, and the timer's disposable is
     * passed to RewardAdListener.
     */
    public void finishWithCloseAlert(boolean needReloadData) {
        if ("1".equals(SpHelper.get(this, "auth_style", "")) &&
                !"1".equals(SpHelper.get(this, "displayed_imei_tips", "")) &&
                !EasyPermission.hasPermissions(this, Manifest.permission.READ_PHONE_STATE)) {
            IMEITipsDialog.
                    create(getPath(), "scratchcard").
                    show(getSupportFragmentManager(), IMEITipsDialog.class.getSimpleName());
            SpHelper.put(this, "displayed_imei_tips", "1");
        } else if (recordBean == null || TextUtils.isEmpty(recordBean.sceneIdCloseAlert)) {
            exitActivity();
        } else {
            // 5 秒后仍未关闭则直接退出
            Disposable disposable = Observable.timer(5000L, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aLong -> {
                        exitActivity();
                    }, Throwable::printStackTrace);
            addDisposable(disposable);
            ServiceProviders.getCommonAdProvider().showAd(recordBean.sceneIdCloseAlert, this,
                    new RewardAdListener(this, disposable));

        }
    }

    /**
     * Static accessors through which the listener classes in app.welfare.cards reach this
     * activity's fields and private steps such as settleCard, startFlipAnimation and
     * playScratchAnimation.
     */
    public static void exitFrom(ScratchCardActivity3 a) { a.exitActivity(); }
    public static AppCardBean getCardBean(ScratchCardActivity3 a) { return a.cardBean; }
    public static String getCardId(ScratchCardActivity3 a) { return a.cardId; }
    public static CardContract.Presenter getPresenter(ScratchCardActivity3 a) { return a.presenter; }
    public static ReportServiceProvider getReportProvider(ScratchCardActivity3 a) { return a.reportProvider; }
    public static CardRecordBean getRecordBean(ScratchCardActivity3 a) { return a.recordBean; }
    public static int getScratchCount(ScratchCardActivity3 a) { return a.scratchCount; }
    public static void settleCardFrom(ScratchCardActivity3 a) { a.settleCard(); }
    public static void startFlipFrom(ScratchCardActivity3 a) { a.startFlipAnimation(); }
    public static void playAnimationFrom(ScratchCardActivity3 a) { a.playScratchAnimation(); }
    public static LinearLayout getScratchWelfareLayout(ScratchCardActivity3 a) { return a.scratchWelfareLayout; }
}
