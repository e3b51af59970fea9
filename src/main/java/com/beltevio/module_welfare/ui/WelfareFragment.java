/*
 * Drives the welfare card-list screen. It loads a card index, the wallet balance and a feed of
 * recent winners from four presenters, shows the cards in a RecyclerView, and sends each card tap
 * to a scratch, web, rank or download screen according to the card's itemType and isLock codes.
 * The presenters call back into the show* methods, which store shared state in fields such as
 * cards, indexBean and winningList; click handlers, timers and bus events read that state later.
 * Timed work runs on RxJava timers registered with addSubscription: a distribution countdown, a
 * delayed guide popup, an ad slide-in and retries of the winner feed. Per-day and per-user flags
 * are kept in SpHelper preferences and in a GlobalDao table.
 */
package com.beltevio.module_welfare.ui;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.view.animation.LayoutAnimationController;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.ralrobex.lib_base.base.BaseFragment;
import com.ralrobex.lib_base.widget.ConfirmDialog;
import com.ralrobex.lib_base.widget.IMEITipsDialog;
import com.ralrobex.lib_common.base.BaseBean;
import com.ralrobex.lib_common.rxbus.RxBus;
import com.ralrobex.lib_common.util.EasyPermission;
import com.ralrobex.lib_report.service.DownloadFileService;
import com.ralrobex.beltevio_api.bean.AppIndexBean;
import com.ralrobex.beltevio_api.bean.DataBean;
import com.ralrobex.beltevio_api.bean.WalletIndexBean;
import com.ralrobex.beltevio_api.bean.reward.RewardBean;
import com.ralrobex.beltevio_api.net.exception.ApiException;
import com.provider.lib_provider.login.LoginInfoProvider;
import com.provider.lib_provider.report.ReportServiceProvider;
import com.provider.lib_provider.user.IUserInfoProvider;
import com.beltevio.lib_task.contract.TaskReportContract;
import com.beltevio.lib_task.presenter.TaskReportPresenterImpl;
import com.beltevio.module_welfare.R;
import com.beltevio.module_welfare.ui.widget.GuideScratchAllCardsDialog;
import com.beltevio.module_welfare.ui.widget.ToStayDialogActivity;
import com.beltevio.module_welfare.ui.widget.WelcomeDialog;

import app.core.App;
import app.core.Gate;
import imei.ImeiTipsHelper;
import app.router.RouteNavigator;
import app.router.ServiceProviders;
import app.core2.AppConstants;
import app.common.util.AppContextHolder;
import app.common.base.util.ClickThrottle;
import app.common.base.util.DateUtil;
import app.core2.util.DensityUtils;
import app.core.base.util.FloatFormatUtils;
import app.core2.util.LogUtil;
import app.base.common.util.MoneyFormatter;
import app.base.common.util.NetworkUtils;
import app.core.base.util.SpHelper;
import app.core2.util.ToastUtil;
import app.config2.AppState;
import app.db.DbManager;
import app.data.dao.GlobalDao;
import app.image.ImageLoader;
import app.web.url.WebUrls;
import app.wallet.contract.WalletContract;
import app.wallet.presenter.WalletPresenterImpl;
import welfare.contract.AppIndexContract;
import welfare.contract.ConfigContract;
import welfare.presenter.AppIndexPresenter;
import welfare.presenter.ConfigPresenter;
import app.welfare.cards.WelfareCardAdapter;
import app.welfare.cards.BuoyCloseParams;
import app.welfare.cards.BuoyParams;
import app.welfare.cards.CountdownParams;
import app.welfare.cards.WinnerStreamerParams;
import app.welfare.cards.CardTraceParams;
import app.welfare.cards.CardTraceAltParams;
import app.welfare.cards.LoginCardParams;
import app.welfare.cards.CardTraceSecondParams;
import app.welfare.cards.RankParams;
import app.welfare.cards.OperationsParams;
import app.welfare.cards.WelfareCardClickListener;
import app.welfare.cards.WelfareScrollAnimator;
import app.welfare.cards.WelfareImeiPopParams;
import app.welfare.cards.WelfareSetupCloseParams;
import app.welfare.cards.WelfareSetupGoParams;
import app.welfare.cards.WelfareAuthorizeParams;
import app.welfare.cards.WelfareImeiOkParams;
import app.welfare.cards.WelfareImeiRefuseParams;
import app.welfare.cards.WelfareRemainPopParams;
import app.welfare.cards.WelfareCountdownAutoParams;
import app.welfare.cards.WelfareScrollListener;
import app.welfare.cards.WelfareBuoyParams;
import app.welfare.cards.WelfareBuoyExposeParams;
import app.welfare.cards.WelfareBuoyCloseParams;
import app.welfare.cards.WelfareBuoyTwoParams;
import app.welfare.cards.WelfareBuoyTwoExposeParams;
import app.welfare.cards.WelfareBuoyTwoCloseParams;
import app.welfare.cards.BuoyAdTrackParams;
import app.welfare.scratch.popup.GuideScratchTipPopup;
import app.welfare.scratch.popup.GuideScratchAnimPopup;
import ext.guide.tab.TabAnchor;

import com.bumptech.glide.request.RequestOptions;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Implements the view callbacks of the index, wallet, task-report and config presenters, the
 * welcome-dialog dismiss callback, the IMEI-dialog button callbacks and the permission results,
 * plus Gate, whose isReady decides whether the stay dialog is launched.
 */
@Route(path = "/welfare/fragment_welfare")
public class WelfareFragment extends BaseFragment implements
        AppIndexContract.View2, WalletContract.WalletView, TaskReportContract.View, ConfigContract.View2,
        WelcomeDialog.DismissCallback,
        IMEITipsDialog.BtnClickListener, EasyPermission.PermissionCallbacks, Gate {

    public TextView moneyText;
    public TextView tokenText;
    public TextView countdownText;
    public TextView tripCountdownText;
    /**
     * Strip holding both side ads; hideAdBuoy slides it 45 dp to the right and showAdBuoy brings
     * it back.
     */
    public ConstraintLayout adLayout;
    public ImageView adImage1;
    public ImageView adImage2;
    public ImageView adClose1;
    public ImageView adClose2;
    public ImageView buoyImage;
    public ImageView buoyClose;
    public RecyclerView cardList;

    public View winBar1;
    public ConstraintLayout winContent1;
    public TextView winDesc1;
    public TextView winPhone1;
    public TextView winArea1;
    public ImageView winAvatarBg1;
    public ImageView winAvatar1;
    public ImageView winIcon1;
    public TextView winLabelText;
    public TextView winErrorText;
    public View winBar2;
    public ConstraintLayout winContent2;
    public TextView winDesc2;
    public TextView winPhone2;
    public TextView winArea2;
    public ImageView winAvatarBg2;
    public ImageView winAvatar2;
    public ImageView winIcon2;
    public LinearLayout tokenLayout;
    public LinearLayout moneyLayout;


    /**
     * Created on the first bindAppIndex call; later loads hand new data to this same instance.
     */
    public WelfareCardAdapter cardAdapter;

    /**
     * The same list object is passed to the adapter, so removeCardBlock and advanceCardUnlock
     * change it in place and then notify the adapter by position.
     */
    public List<AppIndexBean.CardInfo> cards;
    /**
     * Last card index received; it is null until the first response, and several methods skip
     * their work while it is null.
     */
    public AppIndexBean indexBean;
    public AppIndexContract.Presenter indexPresenter;
    public WalletContract.WalletPresenter walletPresenter;
    public TaskReportContract.Presenter taskPresenter;
    public int coin;
    public final int scratchRequestCode = 100;    //翻卡点击requestCode
    public final int webRequestCode = 102;    //小网页点击requestCode
    /**
     * Used both for the app-settings screen and for the runtime phone-state permission request.
     */
    public final int settingsRequestCode = 103;
    /**
     * Card and block indices of the last tap, kept so the web_view_result event and the isLock 7
     * path can replay the same click; they start at -1 and -2 before any tap.
     */
    public int clickedCardIndex = -1;
    public int clickedBlockIndex = -2;
    /**
     * Queue of winner entries: showConfig appends to the tail, handleReward puts the user's own
     * win at the head, and showNextWinItem takes entries from the head.
     */
    public List<DataBean.Bean> winningList = new ArrayList<>();
    /**
     * Bar slot that showNextWinItem fills once data arrives (1 selects the first bar, any other
     * value the second); it starts at 0, so the first entry goes to the second bar.
     */
    public int pendingWinSlot;
    public Handler handler = new Handler();
    /**
     * Only one countdown runs at a time, because startCountdown disposes the previous one before
     * it starts another.
     */
    public Disposable countdownTimer;
    public Disposable adSlideTimer;
    public Disposable popupTimer;
    public boolean isInviteWelcome = false;
    /**
     * The single guide popup currently on screen; cancelPopups disposes the pending timer and
     * dismisses this window.
     */
    public PopupWindow popupWindow;
    public ConfigContract.Presenter configPresenter;
    /**
     * Set true while showNextWinItem has an entry in flight; only setShowing clears it, and while
     * it is true showConfig only queues new data.
     */
    public boolean winPaused = false;
    /**
     * Prefix taken from the config response and put in front of avatar paths that do not start
     * with http.
     */
    public String avatarPathPrefix;
    public LoginInfoProvider loginProvider = ServiceProviders.getLoginInfoProvider();
    public ReportServiceProvider reportProvider = ServiceProviders.getReportServiceProvider();
    public IUserInfoProvider userInfoProvider = ServiceProviders.getUserInfoProvider();

    /**
     * Guards tryShowNoviceGuide so the guide opens at most once for this fragment instance; the
     * to_guide_scratch_card bus event also sets it.
     */
    public final AtomicBoolean guideShown = new AtomicBoolean(false);

    @Override
    public boolean shouldSubscribeBus() {
        return true;
    }

    /**
     * Allows the stay dialog at most once per calendar day, and only outside the tab host. It
     * returns false until the index has loaded and false when the stored date equals today.
     * Otherwise it stores today before launching the dialog, so a second call on the same day
     * returns false.
     */
    @Override
    public boolean isReady() {
        if (indexBean == null || isInTab()) {
            return false;
        }

        String pref = (String) SpHelper.get(getContext(), "sp_last_to_stay_time", "");
        String today = DateUtil.today();
        if (today.equals(pref)) return false;

        SpHelper.put(getContext(), "sp_last_to_stay_time", today);
        String tab = getPath();
        ToStayDialogActivity.launch(getContext(), tab,
                indexBean.toStayCoin, indexBean.sceneIdToStay);
        return true;
    }

    /**
     * Page name attached to reports and navigation: index inside the tab host, card_list
     * everywhere else.
     */
    @Override
    public String getPath() {
        if (isInTab()) {
            return "index";
        } else {
            return "card_list";
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_welfare;
    }

    /**
     * Creates all four presenters and returns them in one list; the typed fields are what the rest
     * of this class calls.
     */
    @Override
    public List initPresenter() {
        indexPresenter = new AppIndexPresenter();
        walletPresenter = new WalletPresenterImpl();
        taskPresenter = new TaskReportPresenterImpl();
        configPresenter = new ConfigPresenter();
        return Arrays.asList(indexPresenter,walletPresenter,taskPresenter,configPresenter);
    }

    /**
     * Loads the first screen. It shows a loading style chosen by the channel name, then requests
     * the card index and the wallet index; the results arrive in showAppIndex and showWalletIndex.
     */
    @Override
    public void onRetry() {
        if (AppConstants.channelName.contains("haoyun")) {
            showLoading(1);
        } else {
            showLoadingView(getResources().getColor(R.color.loading_color_home));
        }
        //走接口
        indexPresenter.appIndex();
        //走接口 获取钱包索引
        walletPresenter.requestWalletIndex();
    }

    /**
     * Waits 3 seconds on the main thread, then shows a server message for an ApiException or a
     * network message for any other error, and requests the config again. Each new failure
     * schedules another retry 3 seconds later.
     */
    @Override
    public void showConfigError(Throwable throwable) {
        Disposable o=   Observable.timer(3000,TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((x) -> {
                    if (winErrorText != null) {
                        if (throwable instanceof ApiException) {
                            winErrorText.setText(getString(R.string.service_error1));
                        } else {
                            winErrorText.setText(getString(R.string.net_error1));
                        }
                        winErrorText.setVisibility(View.VISIBLE);
                    }
                    if (configPresenter != null) {
                        configPresenter.requestConfig();
                    }
                });
        addSubscription(o);
    }

    @Override
    public void showConfig(DataBean config) {
        // An empty list shows the no-record text and repeats the request 3 seconds later, as the
        // error path does.
        if (config.list == null || config.list.size() == 0) {
            winErrorText.setText(getString(R.string.no_winning_record));
            winErrorText.setVisibility(View.VISIBLE);
            addSubscription(Observable.timer(3000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(x -> configPresenter.requestConfig()));
            return;
        }
        winErrorText.setVisibility(View.GONE);
        avatarPathPrefix = config.avatarPath;
        // New entries join the tail of the queue; if no entry is on screen, the slot saved in
        // pendingWinSlot is filled straight away.
        winningList.addAll(config.list);
        if (!winPaused) {
            showNextWinItem(pendingWinSlot);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes any runnable still queued on the handler field when the fragment is destroyed.
        handler.removeCallbacksAndMessages(null);

    }

    /**
     * Runs as the welcome dialog's dismiss callback.
     */
    @Override
    public void onDismiss() {
        // 中奖数据已用完时重新请求
        if (winningList == null || winningList.size() == 0) {
            configPresenter.requestConfig();
        }
    }

    @Override
    public void onCloseClick() {
        // Called when the IMEI dialog's close button is clicked; it registers this fragment as the
        // button listener on ImeiTipsHelper.
        ImeiTipsHelper.setBtnClickListener(this);
    }

    @Override
    public void onGoPermissionClick() {
        showImeiPermissionDialog();
    }

    /**
     * If READ_PHONE_STATE was permanently denied, the system prompt cannot appear, so this shows a
     * dialog that opens the app's details settings page. Otherwise it requests the permission
     * directly. Both paths use settingsRequestCode, and every button press and the dialog exposure
     * are reported.
     */
    private void showImeiPermissionDialog() {
        reportProvider.reportClick(new WelfareImeiPopParams(this));
        if (EasyPermission.somePermissionPermanentlyDenied(WelfareFragment.this,
                Manifest.permission.READ_PHONE_STATE)) {
            ConfirmDialog.create(getContext()).
                    setDialogTitle(getString(R.string.tips))
                    .setContent(getString(R.string.lib_base_imei_permission_tips))
                    .setCancelButtonText(getText(R.string.cancel))
                    .setConfirmButtonText(getString(R.string.go_setting))
                    .setCancelClickListener((view) -> {
                        ServiceProviders.getReportServiceProvider().reportClick
                                (new WelfareSetupCloseParams(this));
                    })
                    .setConfirmClickListener((view) -> {
                        ServiceProviders.getReportServiceProvider().reportClick(
                                new WelfareSetupGoParams(this)
                        );
                        Intent intent = new Intent(android.provider.Settings.
                                ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.fromParts("package", getContext().getPackageName(), null));
                        startActivityForResult(intent, settingsRequestCode);
                    })
                    .show();
            ServiceProviders.getReportServiceProvider().pvReport
                    ("setup_force_pop", getPath());

        } else {
            EasyPermission.requestPermissions(WelfareFragment.this, settingsRequestCode,
                    Manifest.permission.READ_PHONE_STATE);
        }
    }

    /**
     * Only the phone-state permission is reported here; a single grant sends two click events.
     */
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        //同意
        if (perms.contains((Manifest.permission.READ_PHONE_STATE))) {
            ServiceProviders.getReportServiceProvider().reportClick(
                    new WelfareAuthorizeParams(this)
            );
            reportProvider.reportClick(new WelfareImeiOkParams(this));
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        //拒绝
        if (perms.contains((Manifest.permission.READ_PHONE_STATE))) {
            reportProvider.reportClick(new WelfareImeiRefuseParams(this));
        }
    }

    /**
     * Handles bus events by name; names not listed below are ignored.
     */
    @Override
    public void onEvent(String event, Object data) {
        switch (event) {
            // Scrolls the list to the first scratchable card.
            case "move_first_scratchable":
                subscribeBus();
                break;
            // A reward result removes the claimed card and may queue the user's own win for the
            // winner bar.
            case "reword_result":
                handleReward((RewardBean) data);
                break;
            case "refresh_card_list":
                indexPresenter.appIndex();
                break;
            // Only results for webRequestCode are handled. Before opening the web page,
            // onCardClick already set the tapped card's isLock to 0, so refreshing its row and
            // replaying the same click now takes the scratch-card path.
            case "web_view_result":
                int requestCode = (Integer) data;
                if (requestCode != webRequestCode) {
                    return;
                }
                runOnMainThread(() -> {
                    //通知item变成正在领取中
                    cardList.getAdapter().notifyItemChanged(clickedCardIndex);
                    //再次模拟点击
                    onCardClick(null, clickedCardIndex, clickedBlockIndex);
                });
                break;
            case "to_guide_scratch_card":
                // Marks the guide as shown so tryShowNoviceGuide does not open it again, including
                // when this fragment posted the event itself.
                guideShown.set(true);
                break;
        }
    }
    /**
     * Beyond the base behavior, this refreshes the wallet and re-arms the 4-second guide popup. It
     * reloads the index only if App flagged the list as stale, clearing the flag, and then tries
     * the novice guide.
     */
    @Override
    public void applyStatusBarTextColor() {
        super.applyStatusBarTextColor();
        walletPresenter.requestWalletIndex();

        startPopupTimer();

        if (App.isCardListNeedRefresh()) {
            indexPresenter.appIndex();
            App.setCardListNeedRefresh(false);
        }

        tryShowNoviceGuide();
    }

    @Override
    public void onPageHidden() {
        super.onPageHidden();
        // Cancels the pending popup timer and closes any open popup so that neither outlives the
        // hidden page.
        cancelPopups();
    }

    // 供外部类调用
    public static void stopPopupTimer(WelfareFragment f) {
        // These static entry points pass straight through to private members, so that other
        // classes holding the fragment can reach them.
        f.cancelPopups();
    }

    public static void onCardClickRelay(WelfareFragment f, View view, int position, int blockPosition) {
        f.onCardClick(view, position, blockPosition);
    }

    public static void stopAdSlideTimer(WelfareFragment f) {
        f.stopAdTimerAndHide();
    }

    /**
     * Sets winPaused and returns the same value; passing false lets the next showConfig start a
     * new entry.
     */
    public static boolean setShowing(WelfareFragment f, boolean winPaused) {
        f.winPaused = winPaused;
        return winPaused;
    }

    public static void setSlideState(WelfareFragment f, int slotIndex) {
        // Starts the next winner entry in the given slot (1 for the first bar, any other value for
        // the second).
        f.showNextWinItem(slotIndex);
    }

    private void cancelPopups() {
        // Disposing an already disposed timer is harmless in RxJava, so this can run on every
        // hide, tap and re-arm.
        if (popupTimer != null) {
            popupTimer.dispose();
        }
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    @Override
    public void initViews(View views) {
        // The list-refresh flag is cleared first, because the onRetry call below fetches the index
        // anyway.
        App.setCardListNeedRefresh(false);
        cardList = views.findViewById(R.id.rv_cardList);
        moneyText = views.findViewById(R.id.tv_money);
        tokenText = views.findViewById(R.id.tv_token);
        countdownText = views.findViewById(R.id.tv_countdown);
        tripCountdownText = views.findViewById(R.id.tv_countdown_trip);
        moneyLayout = views.findViewById(R.id.ll_money);
        tokenLayout = views.findViewById(R.id.ll_token);

        moneyLayout.setOnClickListener(this::showWithdrawTip);
        tokenLayout.setOnClickListener(this::openMinePage);


        winErrorText = views.findViewById(R.id.tv_win_scroll_error);
        winLabelText = views.findViewById(R.id.tv_win_label);
        winLabelText.setOnClickListener(this::openWinningList);

        winBar1 = views.findViewById(R.id.v_win_scroll_bar01);
        winBar2 = views.findViewById(R.id.v_win_scroll_bar02);
        // Both bars use the same child ids, so each field is looked up inside its own bar root
        // rather than from the fragment view.
        winContent1 = winBar1.findViewById(R.id.cl_content);
        winDesc1 = winBar1.findViewById(R.id.tv_desc);
        winPhone1 = winBar1.findViewById(R.id.tv_phone);
        winArea1 = winBar1.findViewById(R.id.tv_area);
        winAvatarBg1 = winBar1.findViewById(R.id.iv_avatar_bg);
        winAvatar1 = winBar1.findViewById(R.id.iv_avatar);
        winContent2 = winBar2.findViewById(R.id.cl_content);
        winDesc2 = winBar2.findViewById(R.id.tv_desc);
        winPhone2 = winBar2.findViewById(R.id.tv_phone);
        winArea2 = winBar2.findViewById(R.id.tv_area);
        winAvatarBg2 = winBar2.findViewById(R.id.iv_avatar_bg);
        winAvatar2 = winBar2.findViewById(R.id.iv_avatar);
        winIcon1 = winBar1.findViewById(R.id.iv_win);
        winIcon2 = winBar2.findViewById(R.id.iv_win);

        adLayout = views.findViewById(R.id.cl_ad);
        adImage1 = views.findViewById(R.id.iv_ad01);
        adImage2 = views.findViewById(R.id.iv_ad02);
        adClose1 = views.findViewById(R.id.iv_close01);
        adClose2 = views.findViewById(R.id.iv_close02);
        buoyImage = views.findViewById(R.id.iv_buoy);
        buoyClose = views.findViewById(R.id.iv_buoy_close);
        // Tapping the countdown opens the all-cards guide dialog through reportPageStay.
        countdownText.setOnClickListener((x) ->
                reportPageStay());
        startWinIconAnimations();
        onRetry();

        // When the cash module is hidden, the balances, the winner label and the bar background
        // are hidden too; showAppIndex and showNextWinItem check the same flag.
        if ("1".equals(AppState.getHideModules().cash)) {
            moneyLayout.setVisibility(View.GONE);
            tokenLayout.setVisibility(View.GONE);
            winLabelText.setVisibility(View.GONE);
            views.findViewById(R.id.iv_win_scroll_bar_background).setVisibility(View.GONE);
        }


    }

    private void startWinIconAnimations() {
        // Placing the pivot needs each icon's measured size, so each start is posted until after
        // layout. The pivot sits at 30% of the width and 70% of the height; for a 40x40 px icon
        // that is (12, 28).
        if (winIcon1 == null || winIcon2 == null) return;
        Animator icon1Animator = AnimatorInflater.loadAnimator(getContext(), R.animator.icon_win_animator);
        Animator icon2Animator = AnimatorInflater.loadAnimator(getContext(), R.animator.icon_win_animator);
        icon1Animator.setTarget(winIcon1);
        icon2Animator.setTarget(winIcon2);
        winIcon1.post(() -> {
            winIcon1.setPivotX(winIcon1.getWidth() * 0.3f);
            winIcon1.setPivotY(winIcon1.getHeight() * 0.7f);
            icon1Animator.start();

        });
        winIcon2.post(() -> {
            winIcon2.setPivotX(winIcon2.getWidth() * 0.3f);
            winIcon2.setPivotY(winIcon2.getHeight() * 0.7f);
            icon2Animator.start();
        });
    }

    /**
     * 滚动到第一个可刮的卡片
     */
    public void subscribeBus() {
        // Scrolls to the first card whose primary type is 1 and whose isLock is 0, 6 or 7, the
        // same test that hasScratchableCard and the popup timer apply. For styles 3 and 2 the
        // primary type is that of the first block; for other styles it is the card's own itemType.
        // Nothing happens before both the list view and the data exist.
        if (cards == null || cardList == null) return;

        for (int i = 0; i < cards.size(); i++) {
            AppIndexBean.CardInfo cardInfo = cards.get(i);
            String itemType = "3".equals(cardInfo.style)
                    ? cardInfo.blocks.get(0).itemType :
                    ("2".equals(cardInfo.style) ? cardInfo.blocks.get(0).
                            itemType : cardInfo.itemType);
            if ("1".equals(itemType)) {
                if (!"0".equals(cardInfo.isLock) && !"6".equals(cardInfo.isLock) &&
                        !"7".equals(cardInfo.isLock)) {
                    continue;
                }
                cardList.smoothScrollToPosition(i);
                break;
            }
        }
    }

    /**
     * Reports the countdown click and, once the index has loaded, shows the all-cards guide dialog
     * with true as its first argument; unsubscribeBus shows the same dialog with false.
     */
    public void reportPageStay() {
        ServiceProviders.getReportServiceProvider().reportClick(
                new CountdownParams(this));
        if (indexBean != null) {
            GuideScratchAllCardsDialog dialog =
                    GuideScratchAllCardsDialog.newInstance(true, getPath());
            dialog.setTargetFragment(this, 0);
            dialog.show(getFragmentManager(), GuideScratchAllCardsDialog.class.getSimpleName());
        }
    }

    /**
     * Returns true at the first card that passes the scratchable test; a null list gives false.
     */
    private boolean hasScratchableCard() {
        if (cards == null) {
            return false;
        }
        for (AppIndexBean.CardInfo cardInfo : cards) {

            // 如果是复合card, 取第一个类型
            String itemType = "3".equals(cardInfo.style)
                    ? cardInfo.blocks.get(0).itemType :
                    ("2".equals(cardInfo.style) ? cardInfo.blocks.get(0).
                            itemType : cardInfo.itemType);

            // 判断card是否可刮和可领
            if ("1".equals(itemType)
                    && ("0".equals(cardInfo.isLock)
                    || "6".equals(cardInfo.isLock) || "7".equals(cardInfo.isLock))
            ) {
                return true;
            }
        }
        return false;
    }

    /**
     * Called by handleReward when no scratchable card is left. It shows the guide dialog with
     * false, records displayedOverBoot1 in preferences and reports the automatic countdown event.
     * Without a context it does nothing.
     */
    public void unsubscribeBus() {
        if (getContext() == null) {
            return;
        }
        if (indexBean != null) {
            GuideScratchAllCardsDialog dialog = GuideScratchAllCardsDialog.newInstance(false,
                    getPath());
            dialog.setTargetFragment(this, 0);
            dialog.show(getFragmentManager(), GuideScratchAllCardsDialog.class.getSimpleName());
            SpHelper.put(getContext(), "displayedOverBoot1", true);
        }
        reportProvider.reportClick(new WelfareCountdownAutoParams(this));
    }


    @Override
    public void showAppIndex(AppIndexBean indexBean) {
        this.indexBean = indexBean;

        // These index flags go into preferences, where other screens and later taps read them.
        SpHelper.put(getContext(), "auth_style", indexBean.authStyle);
        SpHelper.put(getContext(), "sp_current_batch_num", indexBean.curBatchNum);
        //关闭刮卡广告刮卡弹窗
        SpHelper.put(getContext(), "sp_show_scratch_ad_guide_dialog", indexBean.cancelAlert);

        // Hiding cash removes only the first card of style 5, because the loop breaks after one
        // removal.
        if ("1".equals(AppState.getHideModules().cash)) {
            for (Iterator<AppIndexBean.CardInfo> iterator = indexBean.list.iterator();
                 iterator.hasNext(); ) {
                AppIndexBean.CardInfo cardInfo = iterator.next();
                if ("5".equals(cardInfo.style)) {
                    iterator.remove();
                    break;
                }
            }
        }

        // The welcome check must run before bindAppIndex, because it compares the new list with
        // this.cards, which bindAppIndex replaces. hasListSizeChanged likewise compares against
        // the size that saveListState overwrites afterwards. For example, an old list of 6 and a
        // new list of 5 differ, so the dialog may show if shouldShowWelcome agrees.
        if (isResumed() && getUserVisibleHint() && indexBean.welcome.cardCnt > 0) {
            //第一次进入的判断
            if ((this.cards == null || this.cards.size() != indexBean.list.size())
                    && shouldShowWelcome()) {
                showWelcomeDialog(indexBean.welcome);
                reportProvider.reportClick(new WelfareRemainPopParams(this, indexBean));
            }
        }
        bindAppIndex(indexBean);
        hideOverlay();
        saveListState();
        LoginInfoProvider provider = ServiceProviders.getLoginInfoProvider();
        //提现关闭
        if (!"1".equals(AppState.getHideModules().cash)) {
            //游客模式下不获取中奖滚动条数据
            if (!"1".equals(provider.getVisitorFlag())) {
                configPresenter.requestConfig();
            }
        }

        tryShowNoviceGuide();
    }

    private void tryShowNoviceGuide() {
        // 必须可见, 且提现未隐藏
        if (!getUserVisibleHint()
                || "1".equals(AppState.getHideModules().cash)) {
            return;
        }

        //只有在没有新手引导通过的情况下展示
        if (indexBean != null && "0".equals(indexBean.passNoviceGuide)) {
            if (guideShown.compareAndSet(false, true)) {
                int money = (int) SpHelper.get(getContext(), "scratch_guide_money", 0);
                int coin = (int) SpHelper.get(getContext(), "scratch_guide_coin", 0);
                String scrapStyle = (String) SpHelper.get(getContext(), "sp_scrap_style", "0");
                RouteNavigator.openGuideScratch(money, coin, getPath(), scrapStyle);
                RxBus.getDefault().post("to_guide_scratch_card", null);
            }
        }
    }

    /**
     * 启动定时器, 实现广告自动展示
     */
    public void startAdSlideTimer() {
        // Replaces any pending slide timer; one second later showAdBuoy slides the ad strip back
        // in if it sits at its hidden offset.
        if (adSlideTimer != null) {
            adSlideTimer.dispose();
        }
        adSlideTimer = Observable.timer(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(x -> showAdBuoy()
                        , Throwable::printStackTrace);
        addSubscription(adSlideTimer);
    }

    /**
     * 启动弹窗定时器
     */
    public void startPopupTimer() {
        // Only a visible page arms the timer, and any earlier popup is cleared first, so at most
        // one guide popup exists at a time.
        if (!getUserVisibleHint())
            return;

        cancelPopups();

        // After 4 seconds, only items that are completely on screen are examined.
        popupTimer = Observable.timer(4000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(x -> {
                    RecyclerView.LayoutManager layoutManager = cardList.getLayoutManager();
                    RecyclerView.Adapter adapter = cardList.getAdapter();

                    if (layoutManager instanceof LinearLayoutManager && adapter != null) {

                        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                        int first = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
                        int last = linearLayoutManager.findLastCompletelyVisibleItemPosition();

                        LogUtil.d(" ---- " + first + " " + last);

                        boolean scratchable = false;
                        // first and last are NO_POSITION (-1) when no item is completely visible; the
                        // bounds check below then skips that index.
                        for (int i = first; i <= last; i++) {

                            // 处理第一个type
                            AppIndexBean.CardInfo item = (cards == null
                                    || i < 0 || i >= cards.size() ? null : cards.get(i));
                            if (item == null) continue;

                            String itemType = "3".equals(item.style)
                                    ? item.blocks.get(0).itemType :
                                    ("2".equals(item.style) ? item.blocks.get(0).
                                            itemType : item.itemType);
                            if ("1".equals(itemType)) {

                                if (!"0".equals(item.isLock) && !"6".equals(item.isLock)
                                        && !"7".equals(item.isLock)) continue;

                                scratchable = true;

                                // The first fully visible scratchable card gets the animated popup
                                // laid over its row, at the row's screen position and with the
                                // row's height.
                                RecyclerView.ViewHolder vh = cardList.findViewHolderForAdapterPosition(i);
                                int[] output = new int[2];
                                vh.itemView.getLocationOnScreen(output);
                                popupWindow = GuideScratchAnimPopup.create(getContext(), vh.itemView.getHeight());
                                popupWindow.showAtLocation(vh.itemView, Gravity.START | Gravity.TOP, output[0], output[1]);
                                reportProvider.pvReport(
                                        "pressbutton",
                                        getPath()
                                );
                                break;
                            }
                        }

                        // If no scratchable card is fully visible but one exists elsewhere in the
                        // list, a tip popup is shown instead.
                        if (!scratchable && hasScratchableCard()) {
                            // 没有可见的, 但是是有可刮卡
                            popupWindow = GuideScratchTipPopup.create(getContext());

                            int w = popupWindow.getContentView().getMeasuredWidth();

                            // 计算偏移
                            int offset = 0;
                            if (getActivity() instanceof TabAnchor) {
                                offset = ((TabAnchor) getActivity()).getTabCenterX(getPath());
                            }
                            // 缩进95%做偏移量
                            offset -= (int) (w * 0.95 / 2);

                            // The offset centres the popup on this page's tab: the tab centre
                            // minus 95% of half the popup width, clamped at 0. For a centre of 540
                            // px and a width of 400 px that is 540 - 190 = 350; without a
                            // TabAnchor activity, 0 - 190 clamps to 0.
                            offset = (offset <= 0) ? 0 : offset;
                            // showAsDropDown places the popup below the list's bottom-left corner;
                            // the negative y offset equal to the popup height lifts it so its
                            // bottom meets the list's bottom edge.
                            popupWindow.showAsDropDown(cardList, offset, -popupWindow.getHeight());

                            reportProvider.pvReport("guide_scratch",
                                    getPath());

                        }
                    }
                }, Throwable::printStackTrace);
        addSubscription(popupTimer);
    }

    /**
     * Restarts the distribution countdown, then binds the list. On the first call it builds the
     * adapter, layout animation, layout manager, decoration and scroll listener; on later calls it
     * gives the new list to the existing adapter and redraws. Building only once keeps decorations
     * and scroll listeners from piling up on repeated loads.
     */
    private void bindAppIndex(AppIndexBean indexBean) {
        this.indexBean = indexBean;

        startCountdown(indexBean.distributeTime);

        //数据设置
        cards = indexBean.list;
        //列表加载之前的一些处理
        if (cardAdapter == null) {
            cardAdapter = new WelfareCardAdapter(getContext(), indexBean.list);
            cardAdapter.setRankLabel(indexBean.rankReward);
            cardAdapter.setClickListener(new WelfareCardClickListener(this));
            cardList.setAdapter(cardAdapter);
            LayoutAnimationController controller = AnimationUtils.
                    loadLayoutAnimation(getContext(), R.anim.layout_animation_fall_down);
            cardList.setLayoutAnimation(controller);
            cardList.setLayoutManager(new SmoothScrollLinearLayoutManager(getContext(),
                    RecyclerView.VERTICAL, false));
            cardList.addItemDecoration(new WelfareCardAdapter.HeaderSpacingDecoration());
            cardList.addOnScrollListener(new WelfareScrollListener(this));
        } else {
            cardAdapter.setCards(cards);
            cardAdapter.setRankLabel(indexBean.rankReward);
            cardAdapter.notifyDataSetChanged();
        }
        //设置广告位
        bindBuoyAds(indexBean.buoyAd);
    }

    /**
     * 保存是否有可刮卡片以及当前列表长度
     */
    private void saveListState() {
        // Stores 1 or 0 for whether any scratchable card remains, and the current list size, which
        // hasListSizeChanged compares against on the next load.
        SpHelper.put(getContext(), "sp_has_scratchable_card",
                hasScratchableCard() ? "1" : "0");

        SpHelper.put(getContext(), "lastListSize", cards == null ? 0 : cards.size());

    }

    /**
     * Binds two side ad slots and a floating bottom ad. Each side slot shows only when its switch
     * is 1 and it has not been closed today; closing stores today's date under a key for that
     * slot, which keeps it hidden until the date changes. Both switches at 0 hide the whole strip.
     */
    private void bindBuoyAds(AppIndexBean.BuoyAd ad) {
        if (ad == null) return;

        if ("0".equals(ad.cardListBuoyOne.adSwitch)
                && "0".equals(ad.cardListBuoyTwo.adSwitch)) {
            adLayout.setVisibility(View.GONE);
        } else {
            String today = DateUtil.today();
            if ("1".equals(ad.cardListBuoyOne.adSwitch)
                    && !today.equals(SpHelper.get(getContext(),
                    "sp_welfare_buoy_close_date0", ""))) {
                ImageLoader.withFragment(this).load(ad.cardListBuoyOne.img).into(adImage1);
                adImage1.setOnClickListener(x -> {

                    reportProvider.reportClick(new WelfareBuoyParams
                            (this, ad));

                    openCardUrl(ad.cardListBuoyOne.url);
                });
                reportProvider.reportClick(new WelfareBuoyExposeParams(this, ad));
                adClose1.setVisibility(View.VISIBLE);

                adClose1.setOnClickListener(x -> {
                    reportProvider.reportClick(new WelfareBuoyCloseParams(this, ad));
                    SpHelper.put(getContext(),
                            "sp_welfare_buoy_close_date0",
                            today);
                    adImage1.setVisibility(View.GONE);
                    adClose1.setVisibility(View.GONE);

                });
            }
            if ("1".equals(ad.cardListBuoyTwo.adSwitch)
                    && !today.equals(SpHelper.get(getContext(),
                    "sp_welfare_buoy_close_date1", ""))) {

                ImageLoader.withFragment(this).load(ad.cardListBuoyTwo.img).into(adImage2);
                adImage2.setOnClickListener(x -> {
                    reportProvider.reportClick(new WelfareBuoyTwoParams
                            (this, ad));
                    openCardUrl(ad.cardListBuoyTwo.url);
                });
                reportProvider.reportClick(new WelfareBuoyTwoExposeParams(
                        this, ad));
                adClose2.setVisibility(View.VISIBLE);
                adClose2.setOnClickListener(x -> {
                    reportProvider.reportClick(new WelfareBuoyTwoCloseParams(
                            this, ad
                    ));
                    SpHelper.put(getContext(),
                            "sp_welfare_buoy_close_date1",
                            today);
                    adImage2.setVisibility(View.GONE);
                    adClose2.setVisibility(View.GONE);
                });
            }

        }
        //设置浮窗广告位
        if (ad.cardFloatBottom != null) {
            // A floating ad closed today stays hidden and ends the method; otherwise it shows only
            // when its switch is 1 and its image is non-empty.
            String today = DateUtil.today();
            if (today.equals(SpHelper.get(AppContextHolder.getAppContext(),
                    "sp_welfare_buoy_rb_close_date", ""))) {
                buoyImage.setVisibility(View.GONE);
                buoyClose.setVisibility(View.GONE);
                return;
            }
            String image = ad.cardFloatBottom.img;
            String url = ad.cardFloatBottom.url;
            //不为空 并且开关控制
            if ("1".equals(ad.cardFloatBottom.adSwitch) && !TextUtils.isEmpty(image)) {
                buoyImage.setVisibility(View.VISIBLE);
                buoyClose.setVisibility(View.VISIBLE);
                buoyImage.setOnClickListener((clickView) -> {
                    ServiceProviders.getReportServiceProvider().reportClick(
                            new BuoyAdTrackParams(this, url, ad)
                    );
                    RouteNavigator.openWebView(url, "", "");
                });
                buoyClose.setOnClickListener((View clickView) -> {
                    ServiceProviders.getReportServiceProvider()
                            .reportClick(new BuoyCloseParams(this, url, ad));
                    SpHelper.put(AppContextHolder.getAppContext(), "sp_welfare_buoy_rb_close_date", today);
                    buoyClose.setVisibility(View.GONE);
                    buoyImage.setVisibility(View.GONE);
                });
                ServiceProviders.getReportServiceProvider().reportClick(new BuoyParams(this, url, ad));
                ImageLoader.withView(buoyImage).load(image).into(buoyImage);
            }
        }
    }

    /**
     * Emits 0 through distributeTime once a second, starting at once, so the text counts down from
     * distributeTime to 1 and the tick that reaches 0 reloads the index. With distributeTime 3,
     * the ticks 0, 1, 2 and 3 show 3, 2 and 1 and then call appIndex; with 0, the single tick
     * reloads at once. Any earlier timer is disposed first, so only one countdown writes the text.
     */
    private void startCountdown(long distributeTime) {
        if (countdownTimer != null) {
            countdownTimer.dispose();
        }
        countdownTimer = Observable
                .intervalRange(0, 1 + distributeTime, 0, 1000, TimeUnit
                        .MILLISECONDS)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    long t = distributeTime - aLong;
                    if (t == 0) {
                        indexPresenter.appIndex();
                    } else {
                        countdownText.setText(DensityUtils.formatCountdown(t));
                    }
                });
        addSubscription(countdownTimer);
    }

    private void openMinePage(View view) {
        // Works only inside the tab host; elsewhere the tap does nothing.
        if (isInTab()) {
            //跳转到我的页面
            RxBus.getDefault().post("to_mine_page", null);
        }
    }

    /**
     * Opens the winners page with the stored display flag (1 when none is stored), then stores 0,
     * so later opens pass 0 until another writer changes it.
     */
    private void openWinningList(View view) {

        reportProvider.reportClick(new WinnerStreamerParams(this));

        GlobalDao globalDao = DbManager.getGlobalDao();
        String displayFlag = globalDao.get("display_winning_list");
        if (TextUtils.isEmpty(displayFlag)) {
            displayFlag = "1";
        }
        String url = WebUrls.getWinningShowUrl(displayFlag);
        LogUtil.d(" ---- url " + url);
        RouteNavigator.openWebView(url, "", "");
        //将最新一期中奖名单展示状态 重置为0
        DbManager.getGlobalDao().put("display_winning_list", "0");
    }

    /**
     * Sends the whole user object as JSON to the user-info provider, which handleReward later
     * reads for the mobile number, nickname, avatar and region. It then shows the money with the
     * currency suffix and the coin count.
     */
    @Override
    public void showWalletIndex(WalletIndexBean indexBean) {
        String userJson = new Gson().toJson(indexBean.user);
        userInfoProvider.updateUserInfo(userJson);
        coin = indexBean.user.coin;
        moneyText.setText(MoneyFormatter.format(getContext(), indexBean.user.money) +
                getString(R.string.rmb));
        tokenText.setText(MoneyFormatter.format(getContext(), indexBean.user.coin));
    }

    /**
     * Wallet errors leave the previous balances on screen.
     */
    @Override
    public void showWalletError(String msg) {
    }

    @Override
    public void taskReportError(String msg) {
    }

    /**
     * Task reports are sent without using their outcome; success and error are both ignored.
     */
    @Override
    public void taskReportSuccess(BaseBean bean) {
    }

    /**
     * Cancels a pending slide-in before hiding, so the timer cannot bring the strip back right
     * afterwards.
     */
    private void stopAdTimerAndHide() {
        //冻结停止定时器
        if (adSlideTimer != null) {
            adSlideTimer.dispose();
        }
        hideAdBuoy();
    }

    /**
     * Slides the visible strip 45 dp to the right in 200 ms, but only from its resting position.
     * showAdBuoy reverses this only from exactly that offset, so the two calls alternate, and a
     * call made while the strip is between positions is skipped.
     */
    private void hideAdBuoy() {
        if (getContext() != null) {
            if (adLayout.getVisibility() == View.VISIBLE) {
                if (adLayout.getTranslationX() == 0) {
                    ObjectAnimator animator = ObjectAnimator.ofFloat(adLayout, "translationX"
                            , 0, DensityUtils.dp2px(getContext(), 45));
                    animator.setDuration(200);
                    animator.start();
                }
            }
        }
    }

    @Override
    public void showAppIndexError(Throwable throwable) {
        // An ApiException counts as a server answer; any other throwable is shown as a network
        // error.
        boolean isNetWorkError = !(throwable instanceof ApiException);
        if (AppConstants.channelName.contains("haoyun")) {
            showError(1, isNetWorkError);
        } else {
            showErrorWithBackground(getResources().getColor(R.color.loading_color_home),
                    isNetWorkError);
        }
    }

    private void showAdBuoy() {
        if (getContext() != null) {
            if (adLayout.getVisibility() == View.VISIBLE) {
                if (adLayout.getTranslationX() == DensityUtils.dp2px(getContext(), 45)) {
                    ObjectAnimator animator = ObjectAnimator.ofFloat(adLayout, "translationX"
                            , DensityUtils.dp2px(getContext(), 45), 0);
                    animator.setDuration(200);
                    animator.start();
                }
            }

        }
    }

    /**
     * 是否展示欢迎弹窗
     */
    private boolean shouldShowWelcome() {
        // The stored time defaults to 0 when no value was saved; the second test covers a list
        // that changed size since the last save.
        long lastTime = (long) SpHelper.get(getContext(), "lastShowWelcomeDialogTime", 0L);
        //从未显示过欢迎弹窗或前一次显示时间不为今日
        return DateUtil.daysBetween(System.currentTimeMillis(), lastTime) > 0
                //或者已抽卡
                || hasListSizeChanged();
    }

    /**
     * Counts every welcome showing in GlobalDao and keeps the image and link only on every
     * displayNum-th showing. With displayNum 3, counts 1 and 2 are stored and the dialog shows
     * without image or link; count 3 keeps them and resets the stored count to 0. A displayNum of
     * 0 never keeps them.
     */
    private void showWelcomeDialog(AppIndexBean.Welcome welcome) {

        //统计欢迎弹窗出现次数 不管是什么弹窗都+1
        GlobalDao globalDao = DbManager.getGlobalDao();
        String welcomeCountStr = globalDao.get("welcome_count");
        int welcomeCount = TextUtils.isEmpty(welcomeCountStr) ? 0 : Integer.parseInt(welcomeCountStr);
        welcomeCount += 1;
        //后台设置出现频率
        int displayNum = welcome.displayNum;
        if (displayNum == 0 || welcomeCount % displayNum != 0) {
            welcome.img = "";
            welcome.url = "";
            globalDao.put("welcome_count", String.valueOf(welcomeCount));
        } else {
            globalDao.put("welcome_count", "0");
        }

        WelcomeDialog dialog = WelcomeDialog.newInstance(welcome.adId, welcome.img,
                welcome.url,welcome.hasSigned, String.valueOf(welcome.cardCnt), isInviteWelcome);
        //设置welcomeDialog 之后的任务事件
        dialog.setTargetFragment(this, 1);
        dialog.show(getFragmentManager(), WelcomeDialog.class.toString());
        // isInviteWelcome is passed into the dialog above and also picks which exposure name is
        // reported here.
        if (isInviteWelcome) {
            reportProvider.pvReport("welcome_invite", getPath());
        } else {
            reportProvider.pvReport("index.welcome", getPath());
        }
    }

    /**
     * Resolves the tapped card or block and acts on it. Style 3 uses its first block and does
     * nothing without blocks, style 2 uses the block at blockPosition, and other styles use the
     * card itself. Type 1 is a scratch card handled by its isLock code, type 4 opens the rank
     * page, and any other type with a URL is an operations slot opened through openCardUrl.
     */
    private void onCardClick(View view, int position, int blockPosition) {
        if (cards != null && position < cards.size()) {
            if (ClickThrottle.isFastClick(view)) {
                return;
            }
            // The indices are saved before anything else so that the web_view_result event and the
            // isLock 7 branch can replay this exact tap.
            clickedCardIndex = position;
            clickedBlockIndex = blockPosition;
            LogUtil.d(" ----------- item click " + position + "  " + blockPosition + "  "
                    + new Gson().toJson(cards));
            // Any guide popup closes as soon as a card is tapped.
            cancelPopups();
            AppIndexBean.CardInfo item = cards.get(position);
            String itemType = item.itemType;
            String openUrl = item.url;
            String tips = item.tips;
            String cardId = item.itemId;
            //style=3时取第一个block, 没有block则不处理
            if ("3".equals(item.style)) {
                if (item.blocks == null || item.blocks.isEmpty()) {
                    return;
                }
                itemType = item.blocks.get(0).itemType;
                openUrl = item.blocks.get(0).url;
                cardId = item.blocks.get(0).itemId;
                tips = item.blocks.get(0).tips;
            } else if ("2".equals(item.style)) {
                itemType = item.blocks.get(blockPosition).itemType;
                openUrl = item.blocks.get(blockPosition).url;
                cardId = item.blocks.get(blockPosition).itemId;
                tips = item.blocks.get(blockPosition).tips;
            }

            if ("1".equals(itemType)) {
                //卡片 区别是否解锁
                reportProvider.reportClick(new CardTraceParams(this, cardId));
                // isLock 0 means open. With auth style 2 and no phone-state permission, the IMEI
                // tips dialog appears instead of the scratch screen.
                if ("0".equals(item.isLock)) {
                    if ("2".equals(SpHelper.get(getContext(),
                            "auth_style", "")) &&
                            !EasyPermission.hasPermissions(getContext(),
                                    Manifest.permission.READ_PHONE_STATE)) {
                        IMEITipsDialog dialog = IMEITipsDialog.create(getPath(), "index");
                        dialog.setTargetFragment(this, -1);
                        dialog.show(getFragmentManager(), IMEITipsDialog.class.getSimpleName());
                    } else {
                        reportProvider.reportClick(new CardTraceAltParams(this, cardId));
                        String scrapStyle = (String) SpHelper.get(getContext(), "sp_scrap_style", "0");
                        RouteNavigator.openScratchCard(getActivity(), scratchRequestCode,
                                cardId, getPath(), scrapStyle, false);
                    }
                    return;
                }
                // isLock 5 shows progress in a toast; for example, lockNum 3 and unlockNum 1 fill
                // the format with 3 and 1/3.
                if ("5".equals(item.isLock)) {
                    String showStr = String.format(getString(R.string.unlock_after_scratching), String.valueOf(item.lockNum),
                            item.unlockNum + "/" + item.lockNum);
                    String scrapStyle = (String) SpHelper.get(getContext(), "sp_scrap_style", "0");
                    if ("1".equals(scrapStyle)) {
                        showStr = FloatFormatUtils.format(showStr);
                    }
                    ToastUtil.show(showStr);
                    return;
                }
                // isLock 6 is unlocked locally and reported before the web page opens; the later
                // web_view_result event replays this tap, which then reaches the isLock 0 branch.
                if ("6".equals(item.isLock)) {
                    item.isLock = "0";
                    item.tips = "";
                    taskPresenter.taskReport(cardId);
                    RouteNavigator.openWebViewForResult(getActivity(), openUrl, webRequestCode,
                            "", "");
                } else if ("7".equals(item.isLock)) {
                    //点击即解锁
                    item.isLock = "0";
                    // isLock 7 is unlocked locally and the tap is replayed at once, so it goes
                    // straight down the isLock 0 path; the unlock is reported afterwards.
                    onCardClick(null, clickedCardIndex, clickedBlockIndex);
                    //请求接口通知解锁
                    taskPresenter.taskReport(cardId);
                } else if ("8".equals(item.isLock)) {
                    // isLock 8 opens the scratch card with its last flag set to true, after two
                    // click reports.
                    reportProvider.reportClick(new LoginCardParams(this));
                    reportProvider.reportClick(new CardTraceSecondParams(this, cardId));
                    String scrapStyle = (String) SpHelper.get(getContext(), "sp_scrap_style", "0");
                    RouteNavigator.openScratchCard(getActivity(), scratchRequestCode,
                            cardId, getPath(), scrapStyle, true);
                } else {
                    // Any other isLock value only shows the card's tips text.
                    ToastUtil.show(tips);
                }


            } else if ("4".equals(itemType)) {
                //排行榜
                reportProvider.reportClick(new RankParams(this));
                RouteNavigator.openWebView(WebUrls.getRankUrl(), "rank", getPath());
            } else if (!TextUtils.isEmpty(openUrl)) {
                //运营位
                reportProvider.reportClick(new OperationsParams(this, cardId, openUrl, item));
                if (getContext() == null) {
                    return;
                }
                openCardUrl(openUrl);
            }
        }

    }

    private void showWithdrawTip(View view) {
        ToastUtil.show(getString(R.string.module_welfare_withdrawn_when_over));
    }

    private void handleReward(RewardBean rewardBean) {
        // 移除已领取的卡片
        removeCardByItemId(rewardBean.cardId);
        // 当前一批次领取之后 刷新所有加锁项目的解锁数目
        advanceCardUnlock();
        // 重置数量
        saveListState();

        if (!hasScratchableCard()) {
            unsubscribeBus();
        }

        float winningMoney = rewardBean.winningMoney;

        if (winningMoney > 0 && winningList != null) {
            IUserInfoProvider userInfoProvider =
                    ServiceProviders.getUserInfoProvider();
            DataBean.Bean win = new DataBean.Bean();
            String phoneTmp = userInfoProvider.getMobile();
            // Mobile numbers of 11 or more characters keep the first three and characters 8 to 11
            // around a mask, so 13812345678 becomes 138****5678; shorter ones give an empty
            // string, and the bar then shows the nickname.
            if (!TextUtils.isEmpty(phoneTmp) && phoneTmp.length() >= 11) {
                win.p = phoneTmp.substring(0, 3)
                        + "****" + phoneTmp.substring(7, 11);
            } else {
                win.p = "";
            }
            String nickName = userInfoProvider.getNickname();
            // Nicknames longer than five characters are cut to five plus an ellipsis, so abcdefg
            // becomes abcde...
            if (nickName.length() > 5) {
                nickName = nickName.substring(0, 5) + "...";
            }
            win.m = winningMoney;
            win.t = getString(R.string.today);
            win.a = userInfoProvider.getAvatar();
            win.r = userInfoProvider.getRegion();

            win.n = nickName;
            winningList.add(0, win);
        }
    }


    /**
     * 根据itemId移除已领取的卡片
     */
    private void removeCardByItemId(String cardId) {
        // Finds the first type-1 entry with this id and removes it. A card with blocks is searched
        // only through its blocks; a card without blocks is matched on its own type and id. An
        // empty id or a missing list is ignored.
        if (TextUtils.isEmpty(cardId) || cards == null) {
            return;
        }
        for (int i = 0, len = cards.size(); i < len; i++) {
            AppIndexBean.CardInfo cardItem = cards.get(i);

            if (cardItem.blocks != null && cardItem.blocks.size() > 0) {
                // 具有复合类型card
                for (int j = 0, b = cardItem.blocks.size(); j < b; j++) {
                    if ("1".equals(cardItem.blocks.get(j).itemType)) {
                        String itemId = cardItem.blocks.get(j).itemId;
                        if (itemId.equals(cardId)) {
                            removeCardBlock(i, j);
                            return;
                        }
                    }
                }
            } else if ("1".equals(cardItem.itemType)
                    && cardItem.itemId.equals(cardId)) {
                removeCardBlock(i, -1);
                return;
            }
        }
    }

    /**
     * A blockIndex below zero removes the whole card at cardIndex. Otherwise that block is removed, and
     * the card goes too when that was its last block.
     */
    private void removeCardBlock(int cardIndex, int blockIndex) {
        // 简单卡片类型
        if (blockIndex < 0) {
            cards.remove(cardIndex);
            notifyCardRemoved(cardIndex);
            return;
        }

        // 复合卡片类型
        List<AppIndexBean.CardInfo.Block> blocks = cards.get(cardIndex).blocks;
        if (blocks != null) {
            // Removing a block keeps the card while other blocks remain and only redraws its row.
            blocks.remove(blockIndex);
            if (blocks.size() == 0) {
                cards.remove(cardIndex);
                notifyCardRemoved(cardIndex);
            } else {
                cardList.getAdapter().notifyItemChanged(cardIndex);
            }
        }
    }

    private void notifyCardRemoved(int pos) {
        // Called after the list has shrunk, so cards.size() is already the new length. Rows after
        // pos are rebound so their positions refresh: removing index 2 of 5 leaves 4 and rebinds
        // rows 2 and 3, while removing the last row needs no range.
        cardList.getAdapter().notifyItemRemoved(pos);
        if (pos != cards.size()) {
            cardList.getAdapter().notifyItemRangeChanged(pos, cards.size() - pos);
        }
    }

    /**
     * 当前列表长度是否与上次保存的长度不同
     */
    private boolean hasListSizeChanged() {
        // The saved size defaults to 0 when none was stored; the method returns false before the
        // index loads.
        int lastListSize = (int) SpHelper.get(getContext(), "lastListSize", 0);
        return indexBean != null && lastListSize != indexBean.list.size();
    }

    /**
     * Shows one winner entry in the chosen bar. With cash hidden, it only zeroes the list's top
     * padding. With no data, it requests the feed and records the slot for showConfig. Otherwise
     * it marks an entry in flight, takes the head of winningList, fills the avatar, phone or
     * nickname, region and coloured amount, and starts a 10-second slide.
     */
    private void showNextWinItem(int slotIndex) {
        //提现关闭
        if ("1".equals(AppState.getHideModules().cash)) {
            int paddingLeft = cardList.getPaddingLeft();
            int paddingRight = cardList.getPaddingRight();
            int paddingBottom = cardList.getPaddingBottom();
            cardList.setPadding(paddingLeft, 0, paddingRight, paddingBottom);
            return;
        }
        if (getContext() == null || winningList == null || winningList.size() == 0) {
            if (getContext() != null) {
                // 重新获取中奖数据
                configPresenter.requestConfig();
                // 更新下次滚动的slot
                pendingWinSlot = slotIndex;
            }
            return;
        }

        winPaused = true;
        View bar;
        ConstraintLayout content;
        TextView desc;
        TextView phone;
        TextView area;
        ImageView avatarBg;
        ImageView avatar;
        // Slot 1 picks the first bar; every other value, including the initial 0, picks the
        // second.
        bar = (slotIndex == 1 ? winBar1 : winBar2);
        avatar = (slotIndex == 1 ? winAvatar1 : winAvatar2);
        avatarBg = (slotIndex == 1 ? winAvatarBg1 : winAvatarBg2);
        phone = (slotIndex == 1 ? winPhone1 : winPhone2);
        area = (slotIndex == 1 ? winArea1 : winArea2);
        desc = (slotIndex == 1 ? winDesc1 : winDesc2);
        content = (slotIndex == 1 ? winContent1 : winContent2);
        bar.setVisibility(View.VISIBLE);
        DataBean.Bean winItem = winningList.remove(0);
        // An entry without an avatar is dropped and the next one is tried. Each try consumes an
        // entry, and a list emptied this way ends in the refetch branch above with no item on
        // screen, so showConfig shows the refetched entries.
        if (winItem == null || TextUtils.isEmpty(winItem.a)) {
            winPaused = false;
            showNextWinItem(slotIndex);
            return;
        }

        //拼接统一头像路径前缀
        String avatarUrl = winItem.a;
        // Absolute URLs are used as they are; relative paths get the prefix from the last config
        // response.
        if (!winItem.a.startsWith("http")) {
            avatarUrl = avatarPathPrefix + winItem.a;
        }
        ImageLoader.withFragment(this)
                .load(avatarUrl)
                .apply(RequestOptions.circleCropTransform())
                .placeholder(R.mipmap.ic_header_def)
                .into(avatar);
        //phone为空时 使用nickName替代
        phone.setText(TextUtils.isEmpty(winItem.p) ? winItem.n : winItem.p);
        //area
        area.setText(winItem.r);
        String money = null;
        // Whole amounts drop the fraction, so 5.0 becomes 5, while 2.5 stays 2.5.
        if (winItem.m == Math.round(winItem.m)) {
            money = String.valueOf((int) winItem.m);
        } else {
            money = String.valueOf(winItem.m);
        }
        //对winItem.money  需要进行处理  替换1.00为1
        String desStr = getString(R.string.module_welfare_scraped_reward);

        // Scratch style 1 from preferences reformats the template before the amount is inserted.
        String scrapStyle = (String) SpHelper.get(getContext(), "sp_scrap_style", "0");
        if ("1".equals(scrapStyle)) {
            desStr = FloatFormatUtils.format(desStr);
        }
        desStr = String.format(desStr, money);
        SpannableStringBuilder s = new SpannableStringBuilder(desStr);
        // The last occurrence of the amount string in the text is coloured; for money 5, that is
        // the final 5 in the formatted text.
        int start = s.toString().lastIndexOf(money);
        ForegroundColorSpan fcs = new ForegroundColorSpan(getResources().getColor(R.color.money_text_win_scroll_bar));
        s.setSpan(fcs, start, start + money.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        s.append("  ");
        // Amounts of 1 or more get the avatar background and the highlighted text background;
        // smaller amounts get neither.
        if (winItem.m >= 1) {
            avatarBg.setVisibility(View.VISIBLE);
            content.setBackgroundResource(R.drawable.bg_win_scroll_bar_text);
        } else {
            avatarBg.setVisibility(View.INVISIBLE);
            content.setBackgroundColor(Color.TRANSPARENT);
        }
        desc.setText(s);
        // The slide is posted because the bar's width is known only after layout. The content is
        // scrolled one bar width to the right and raised above its siblings unless an overlay is
        // showing. It is then animated from -1 to 1 over 10 seconds with winInterpolator, and the
        // listener receives the bar, its width and the slot.
        bar.post(() -> {
            int w = bar.getWidth();
            bar.scrollBy(-w, 0);

            if (!hasOverlay()) {
                bar.bringToFront();
            }

            ValueAnimator animator = ObjectAnimator.ofFloat(-1, 1);

            animator.setInterpolator(winInterpolator);

            animator.setDuration(10000);
            animator.addUpdateListener(new WelfareScrollAnimator(this, bar, w, slotIndex));

            animator.start();
        });

    }

    /**
     * Shapes the slide into move, pause, move. Fractions up to 0.399 map to x * 1.25 (0.2 gives
     * 0.25), fractions from 0.399 to 0.599 hold at 0.5, and later ones map to 1 - (1 - x) * 1.25
     * (0.8 gives 0.75, 1 gives 1). Because the animator runs from -1 to 1, the hold lands on the
     * value 0.
     */
    public final Interpolator winInterpolator = (x) -> {
        if (x > 0 && x < 0.399f) {
            return x * 5 / 4;
        } else if (x > 0.399 && x < 0.599) {
            return 0.5f;
        } else {
            return 1 - (1 - x) * 5 / 4;
        }
    };

    /**
     * 更新锁定卡片的解锁相关信息
     */
    private void advanceCardUnlock() {
        // Each claim adds one to unlockNum on every isLock 5 card. Reaching lockNum unlocks the
        // card and clears its tips; for example, lockNum 3 with unlockNum 2 becomes 3 and the card
        // opens. Each such row is redrawn either way.
        if (cards == null) return;

        for (int i = 0; i < cards.size(); i++) {
            AppIndexBean.CardInfo cardInfo = cards.get(i);
            if ("5".equals(cardInfo.isLock)) {
                cardInfo.unlockNum++;
                if (cardInfo.unlockNum == cardInfo.lockNum) {
                    cardInfo.tips = "";
                    cardInfo.isLock = "0";
                }
                cardList.getAdapter().notifyItemChanged(i);
            }
        }
    }

    private void openCardUrl(String url) {
        // APK links download directly on Wi-Fi and ask for confirmation on other networks; all
        // other links open in the in-app web view. An empty URL or a detached fragment is ignored.
        if (getContext() == null || TextUtils.isEmpty(url)) return;
        if (WebUrls.isApkUrl(url)) {
            if (NetworkUtils.isWifi(getContext())) {
                DownloadFileService.downloadFile(getContext(), url);
            } else {
                ConfirmDialog dialog = ConfirmDialog.create(getContext());
                dialog.setDialogTitle(getString(R.string.tips));
                dialog.setContent(getString(R.string.current_4g));
                dialog.setCancelButtonText(getString(R.string.cancel));
                dialog.setConfirmClickListener((v) -> {
                    DownloadFileService.downloadFile(getContext(), url);

                });
                dialog.show();
            }
        } else {
            RouteNavigator.openWebView(url, "", "");
        }
    }

}
