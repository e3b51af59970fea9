/*
 * Hosts the app's main screen: it builds the tab fragments and the bottom tab bar, picks a
 * starting tab, and runs a chain of guide dialogs once the wallpaper step and server data are in
 * place. initView retries every 100 ms until the privacy and notification flags allow it, then
 * calls setupTabs and sets initialized. After that, onResume requests the wallpaper once and calls
 * the presenter's commonLoad, and the resulting showCommonLoad fills shared fields and asks for
 * daily sign data. showDailySign and onActivityResult set the flags (signGuideReady, wallpaperSet)
 * that showGuideDialog reads, and each guide it launches clears flags so later steps wait for an
 * RxBus result event to set them again. Other RxBus events switch tabs, open the settings or
 * update dialogs, or finish every activity.
 */
package com.ralrobex.module_main.ui;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralrobex.lib_base.base.BaseActivity;
import com.ralrobex.lib_base.base.BaseFragment;
import com.ralrobex.lib_base.widget.BottomNavigator.TabItem;
import com.ralrobex.lib_base.widget.BottomNavigator.TabLayout;
import com.ralrobex.lib_base.widget.ConfirmDialog;
import com.ralrobex.lib_base.widget.FragAdapter;
import com.ralrobex.lib_base.widget.UpdateDialog;
import com.ralrobex.lib_common.base.BaseBean;
import com.ralrobex.lib_common.rxbus.RxBus;
import com.ralrobex.lib_common.util.EasyPermission;
import com.ralrobex.module_main.R;
import com.ralrobex.module_main.ui.widget.CustomView;
import com.ralrobex.module_main.ui.widget.FunctionGuideDialog;
import com.ralrobex.module_main.ui.widget.MainToStayDialogActivity;
import com.ralrobex.module_main.ui.widget.NewcomerRedEnvelopeDialogActivity2;
import com.ralrobex.module_main.ui.widget.SignedDialog4Activity;
import com.ralrobex.beltevio_api.bean.CommonLoadBean;
import com.ralrobex.beltevio_api.bean.CustomProtocolBean;
import com.ralrobex.beltevio_api.bean.main.DailySignBean;
import com.ralrobex.beltevio_api.bean.main.NotificationBean;
import com.provider.lib_provider.main.MainProvider;
import com.provider.lib_provider.report.ReportServiceProvider;
import com.provider.lib_provider.step.IStepProvider;
import com.provider.lib_provider.wifi.IWifiProvider;
import com.beltevio.lib_task.ITaskRouter;
import com.beltevio.lib_task.TaskFactory;

import app.config2.AppState;
import app.core.App;
import app.core.Gate;
import app.core.TabConfig;
import app.core2.AppConstants;
import app.core2.AppStatus;
import app.core2.AppSwitches;
import app.core2.rom.RomDetector;
import app.core2.rom.RomType;
import app.base.common.util.BackgroundRunner;
import app.base.common.util.CheckUtil;
import app.common.base.util.DateUtil;
import app.core2.util.DeviceUtil;
import app.core.base.util.FloatFormatUtils;
import app.core2.util.ImageUtil;
import app.core2.util.LogUtil;
import app.core2.util.ScreenshotUtil;
import app.core.base.util.SpHelper;
import app.router.RouteNavigator;
import app.router.ServiceProviders;
import app.ui.contract.DailySignContract;
import app.ui.presenter.DailySignPresenter;
import analytics.events.MainGiftExposeParams;
import analytics.events.MainGiftStatParams;
import analytics.events.MainIndexStatParams;
import analytics.events.MainPageChangeListener;
import analytics.events.MainTabStatParams;
import analytics.events.ScreenOffReceiver;
import ext.guide.tab.TabAnchor;
import main.core.FragmentFactory;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

@Route(path = "/main/main_activity")
public class MainActivity extends BaseActivity implements DailySignContract.View2, TabAnchor, FunctionGuideDialog.DismissCallback, EasyPermission.PermissionCallbacks {

    /**
     * Request code passed to the main provider's wallpaper request; onActivityResult only handles
     * results carrying this code.
     */
    private static final int REQUEST_WALLPAPER = 4001;
    /**
     * Request code for the permissions passed in the "perms" extra; the permission callbacks are
     * empty, so results under this code are not acted on.
     */
    private static final int PERM_REQ_REVIEW = 100;
    /**
     * Request code for the location permission request that requestWallpaper posts on wifi
     * channels.
     */
    private static final int PERM_REQ_WIFI = 101;
    /**
     * Preference key that holds "1" once the "perms" extra has been requested, so initView asks
     * for those permissions at most once while the stored value stays.
     */
    private static final String SP_KEY_PERMS_REQUESTED = "sp_main_perms_requested";

    /**
     * Maps a fragment path to its tab title, icon and background resources. initTabItems looks up
     * each fragment's getPath() here, so every path the fragment factory returns needs a key. Keys
     * are matched exactly, including the upper-case review keys, and several keys share the same
     * resources, such as wifi_main and new_wifi.
     */
    public static HashMap<String, TabConfig> tabInfos = new HashMap<>();

    static {
        tabInfos.put("mine", new TabConfig(R.string.title_wallet, R.drawable.ic_wallet_selector, R.drawable.navigation_bg_selector));
        tabInfos.put("index", new TabConfig(R.string.title_welfare, R.drawable.ic_home_selector, R.drawable.navigation_bg_selector));
        tabInfos.put("new_walk", new TabConfig(R.string.title_walk, R.drawable.ic_walk_selector, R.drawable.navigation_bg_selector));
        tabInfos.put("tbk", new TabConfig(R.string.tbk, R.drawable.ic_tbk_selector, R.drawable.navigation_bg_selector));
        tabInfos.put("hundred_wheel", new TabConfig(R.string.module_main_tab_turntable, R.drawable.ic_turntable_selector, R.drawable.navigation_bg_selector));
        tabInfos.put("idiom", new TabConfig(R.string.module_main_tab_idiom, R.drawable.ic_idiom_selector, R.drawable.navigation_bg_selector));
        tabInfos.put("wifi_main", new TabConfig(R.string.module_main_tab_wifi, R.drawable.ic_wifi_selector, R.drawable.navigation_bg_selector));
        tabInfos.put("new_wifi", new TabConfig(R.string.module_main_tab_wifi, R.drawable.ic_wifi_selector, R.drawable.navigation_bg_selector));
        tabInfos.put("luck_draw", new TabConfig(R.string.module_main_luck_draw, R.drawable.module_main_ic_luck_draw_selector, R.drawable.navigation_bg_selector));

        tabInfos.put("review_walk", new TabConfig(R.string.title_walk, R.drawable.ic_review_walk_selector, R.drawable.navigation_bg_selector));
        tabInfos.put("review_walk_record", new TabConfig(R.string.module_main_tab_walk_record, R.drawable.ic_review_walk_record_selector, R.drawable.navigation_bg_selector));
        tabInfos.put("review_weight_record", new TabConfig(R.string.module_main_tab_weight_record, R.drawable.ic_review_weight_record_selector, R.drawable.navigation_bg_selector));
        tabInfos.put("review_mine", new TabConfig(R.string.title_wallet, R.drawable.ic_review_mine_selector, R.drawable.navigation_bg_selector));
        tabInfos.put("review_wifi", new TabConfig(R.string.module_main_tab_review_wifi, R.drawable.ic_review_wifi_selector, R.drawable.navigation_bg_selector));
        tabInfos.put("review_wifi_new", new TabConfig(R.string.module_main_tab_review_wifi, R.drawable.ic_review_wifi_selector, R.drawable.navigation_bg_selector));
        tabInfos.put("review_traffic", new TabConfig(R.string.module_main_tab_review_traffic, R.drawable.ic_review_traffic_selector, R.drawable.navigation_bg_selector));
        tabInfos.put("review_wifi_test", new TabConfig(R.string.module_main_tab_review_wifi_test, R.drawable.ic_review_wifi_test_selector, R.drawable.navigation_bg_selector));

        tabInfos.put("bd_flow", new TabConfig(R.string.module_main_tab_bd_flow, R.drawable.ic_bd_flow_selector, R.drawable.navigation_bg_selector));
        tabInfos.put("ks_video", new TabConfig(R.string.module_main_tab_ks_video, R.drawable.ic_ks_video_selector, R.drawable.navigation_bg_selector));

        tabInfos.put("review_punch_in", new TabConfig(R.string.module_main_tab_punch_in, R.drawable.ic_review_punch_in_selector, R.drawable.navigation_bg_selector));
        tabInfos.put("review_healthy", new TabConfig(R.string.module_main_tab_healthy, R.drawable.ic_review_healthy_selector, R.drawable.navigation_bg_selector));
        tabInfos.put("review_meditation", new TabConfig(R.string.module_main_tab_meditation, R.drawable.ic_review_meditation_selector, R.drawable.navigation_bg_selector));
        tabInfos.put("review_mine2", new TabConfig(R.string.title_wallet, R.drawable.ic_review_mine2_selector, R.drawable.navigation_bg_selector));


        tabInfos.put("review_walk_goal", new TabConfig(R.string.module_main_tab_punch_in, R.drawable.ic_review_punch_in_selector, R.drawable.navigation_bg_selector));
        tabInfos.put("review_walk_rank", new TabConfig(R.string.module_main_tab_walk_rank, R.drawable.ic_review_walk_rank_selector, R.drawable.navigation_bg_selector));
        tabInfos.put("review_walk_goal2", new TabConfig(R.string.module_main_tab_motion, R.drawable.ic_review_motion_selector, R.drawable.navigation_bg_selector));


        tabInfos.put("REVIEW_FOOD", new TabConfig(R.string.module_main_tab_food, R.drawable.ic_review_food_selector, R.drawable.navigation_bg_selector));
        tabInfos.put("REVIEW_TOSS_COIN", new TabConfig(R.string.module_main_tab_toss_coin, R.drawable.ic_review_toss_coin_selector, R.drawable.navigation_bg_selector));
        tabInfos.put("REVIEW_TURNTABLE", new TabConfig(R.string.module_main_tab_turntable_, R.drawable.ic_review_turntable_selector, R.drawable.navigation_bg_selector));
    }

    /**
     * Built in fragment order, so tab index i and pager page i always refer to the same fragment.
     */
    public ArrayList<TabItem> tabItems;
    public ArrayList<BaseFragment> fragments;
    public DailySignContract.Presenter presenter;

    public ReportServiceProvider reportService = ServiceProviders.getReportServiceProvider();
    public AtomicBoolean isFirstLoad = new AtomicBoolean(true);

    /**
     * Handles tab clicks. Tapping the tab already shown does nothing, except that on "index" it
     * reports a click and posts "move_first_scratchable". Otherwise it looks up the fragment whose
     * path equals the tag, reports the click, records the path being left in the target's
     * arguments, and switches the pager and tab bar without animation.
     */
    public TabLayout.OnTabClickListener tabClickListener = tabItem -> {
        try {
            final int currentItem = this.viewPager.getCurrentItem();
            BaseFragment fragment = fragments.get(currentItem);
            String path = fragment.getPath();
            // The comparison uses the fragment of the page currently shown, not the tab bar's own
            // selection.
            if (path.equals(tabItem.tag)) {
                if (tabItem.tag.equals("index")) {
                    ServiceProviders.getReportServiceProvider().reportClick(new MainIndexStatParams(this));
                    RxBus.getDefault().post("move_first_scratchable", null);
                }
                return;
            }
            if (tabItem.tag == null) {
                return;
            }
            // Starts at 0, so a tag that matches no fragment switches to the first tab.
            int tabIndex = 0;
            for (int i = 0, len = fragments.size(); i < len; i++) {
                BaseFragment runtimeFragment = fragments.get(i);
                String tag = runtimeFragment.getPath();
                if (tag.equals(tabItem.tag)) {
                    tabIndex = i;
                    break;
                }
            }
            ServiceProviders.getReportServiceProvider().reportClick(new MainTabStatParams(this, tabItem));
            // fragment is still the page being left, so the target receives where the user came
            // from. For example, moving from "mine" to "index" puts rurl="mine" into the index
            // fragment's arguments.
            String rurl = fragment.getPath();
            // Reuses the existing arguments bundle so keys set earlier are kept, and adds only
            // "rurl".
            Bundle args = fragments.get(tabIndex).getArguments();
            if (args == null) {
                args = new Bundle();
            }
            args.putString("rurl", rurl);
            fragments.get(tabIndex).setArguments(args);
            this.viewPager.setCurrentItem(tabIndex, false);
            this.tabLayout.setCurrentTab(tabIndex);
        } catch (Exception e) {
            e.printStackTrace();
        }
    };

    public ConstraintLayout rootLayout;
    public ViewPager viewPager;
    public TabLayout tabLayout;
    public CommonLoadBean commonLoadBean;
    public DailySignBean dailySignBean;

    public List<NotificationBean.GuideInfo> lockScreenGuides;
    public LinkedList<CommonLoadBean.NoviceGuide> noviceGuides;

    /**
     * Static accessors that read this activity's fields for a given instance.
     */
    public static TabLayout getTabLayout(MainActivity activity) {
        return activity.tabLayout;
    }

    public static ViewPager getViewPager(MainActivity activity) {
        return activity.viewPager;
    }

    public static ArrayList<TabItem> getTabItems(MainActivity activity) {
        return activity.tabItems;
    }

    public static int getCounter(MainActivity activity) {
        return activity.counter;
    }

    /**
     * Post-increment returns the value before the increase; for example, a counter of 3 returns 3
     * and becomes 4.
     */
    public static int incrementCounter(MainActivity activity) {
        return activity.counter++;
    }

    public static CommonLoadBean getCommonLoadBean(MainActivity activity) {
        return activity.commonLoadBean;
    }

    /**
     * Registered for ACTION_SCREEN_OFF in onCreate and unregistered in onDestroy.
     */
    public final BroadcastReceiver screenOffReceiver = new ScreenOffReceiver(this);

    public boolean canGetRedBag = false;//新手红包引导是否显示
    /**
     * One-shot gate. compareAndSet(true, false) in showGuideDialog lets the newcomer red bag
     * dialog launch at most once per activity instance.
     */
    public final AtomicBoolean redBagGuideOnce = new AtomicBoolean(true);
    public boolean signGuideAllowed = true;//签到引导是否显示
    /**
     * Set either directly by showDailySign or later by delayedSignRunnable, and cleared when the
     * sign dialog is launched.
     */
    public boolean signGuideReady = false;//签到引导是否准备显示
    /**
     * One-shot gate that lets the sign dialog launch at most once per activity instance.
     */
    public final AtomicBoolean signGuideOnce = new AtomicBoolean(true);
    public boolean withdrawGuideAllowed = true;//提现引导是否显示

    /**
     * Gates showFunctionGuide. It is cleared when the red bag or sign dialog is launched, and set
     * again by resetGuideState, onSignDialogResult and onDismissed.
     */
    public boolean guideAllowed = true;//引导是否允许显示，签到和新手引导公用
    /**
     * Makes onResume call requestWallpaper only on its first pass after initialization.
     */
    public boolean wallpaperChecked = false;
    public int counter;
    public boolean signLoaded = false;
    /**
     * Moment the wallpaper was requested; onActivityResult measures how soon a result arrives
     * against it.
     */
    public long wallpaperRequestTime;
    public boolean wallpaperSet = false;
    /**
     * Set together with wallpaperSet when a wallpaper result is accepted, and consumed once by
     * onResume to recheck the splash.
     */
    public boolean wallpaperResultReceived;
    /**
     * Counts results received with REQUEST_WALLPAPER; a second result is accepted even when it
     * arrives quickly.
     */
    public int wallpaperResultCount;
    /**
     * Makes the withdraw route open at most once per activity instance from showGuideDialog.
     */
    public boolean withdrawGuideNotShown = true;

    /**
     * Posted by showDailySign with the remaining wait time. When it runs, it marks the sign guide
     * ready but only runs the guide chain if this activity is the app's current one; otherwise the
     * ready flag waits for onResume, which runs the chain when signGuideReady is true.
     */
    public final Runnable delayedSignRunnable = () -> {
        signGuideReady = true;
        Activity activity = App.getInstance().getActivity();
        if (activity == MainActivity.this) {
            showGuideDialog();
        }
    };

    private ArrayList<BaseFragment> createFragments() {
        return FragmentFactory.createFragments(this, getRUrl());
    }

    /**
     * Copies the server's guide list into a queue, then trims it with the "date|remaining" value
     * that showFunctionGuide stores, so guides already shown today are not repeated. For example,
     * with 5 guides and a stored value of today's date and 2, it keeps subList(3, 5), the last
     * two. A different date, or a remaining count that is not below the list size, keeps the whole
     * list.
     */
    private void loadNoviceGuides() {
        if (noviceGuides != null) {
            noviceGuides.clear();
        } else {
            noviceGuides = new LinkedList<>();
        }
        // Requires commonLoadBean to be set; showCommonLoad assigns it before calling this method.
        noviceGuides.addAll(commonLoadBean.noviceGuideList);
        // With the default value, the size part is -1, which fails the size >= 0 check, so the
        // full list is kept.
        String dateAndSize = (String) SpHelper.get(this, "sp_main_function_guide_date_and_size", "|-1");
        String[] split = dateAndSize.split("\\|");
        String date = split[0];//"" 或者 日期
        int size = Integer.parseInt(split[1]);//-1 或者 剩余大小
        String today = DateUtil.today();
        int notificationSize = noviceGuides.size();
        if (today.equals(date) && size >= 0 && size < notificationSize) {
            // Copies the sublist into a new LinkedList because subList is only a view of the old
            // list.
            noviceGuides = new LinkedList<>(noviceGuides.subList(notificationSize - size, notificationSize));
        }
    }

    @Override
    public String getPath() {
        return "main";
    }

    /**
     * Creates one TabItem per fragment in fragment order. The review-global switch picks the
     * review title color selector; otherwise the normal selector is used.
     */
    private void initTabItems() {
        tabItems = new ArrayList<>();
        tabItems.clear();

        for (BaseFragment fragment : fragments) {
            String tag = fragment.getPath();
            TabConfig config = tabInfos.get(tag);
            int titleResId, iconResId, iconPressResId;
            titleResId = config.getTitle();
            iconResId = config.getIcon();
            iconPressResId = config.getBackground();

            TabItem tabItem;
            if (AppSwitches.isReviewGlobal()) {
                tabItem = new TabItem(R.color.title_color_review_selector, titleResId, iconResId, iconPressResId, fragment, tag);
            } else {
                tabItem = new TabItem(R.color.title_color_selector, titleResId, iconResId, iconPressResId, fragment, tag);
            }

            tabItems.add(tabItem);
        }
    }

    /**
     * Order matters here: fragments must exist before initTabItems, the adapter and selectTab run.
     * The starting tab comes from the stored "sp_home_default_tab" value. Some channels default it
     * to "index" when it is empty, review channels force "review_wifi", and an empty tag selects
     * page 0.
     */
    private void setupTabs() {
        fragments = createFragments();

        // With one fragment or none, the tab bar is hidden, but the pager is still set up.
        if (fragments.size() <= 1) {
            // 不必显示 Tab 栏
            tabLayout.setVisibility(View.GONE);
        }

        initTabItems();

        tabLayout.initData(tabItems, tabClickListener);
        FragAdapter adapter = new FragAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        // Setting the limit to the fragment count keeps every page's fragment attached instead of
        // destroying off-screen pages.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.addOnPageChangeListener(new MainPageChangeListener(MainActivity.this));

        String tag;
        String rurl = FloatFormatUtils.format((String) SpHelper.get(this, "sp_home_default_tab", ""));
        if (AppConstants.channelName.contains("tiangua") && TextUtils.isEmpty(rurl)) {
            rurl = "index";
        }
        // The review channel overrides both the stored tab and any channel default.
        if (DeviceUtil.isReviewChannel()) {
            rurl = "review_wifi";
        }
        // Records that the home screen has been opened, writing only when the flag is not already
        // "1".
        if (!"1".equals(SpHelper.get(this, "sp_opened_home", ""))) {
            SpHelper.put(this, "sp_opened_home", "1");
        }

        if (!TextUtils.isEmpty(rurl)) {
            tag = rurl;
        } else {
            tag = "";
        }
        selectTab(tag);
        View ivShadow = findViewById(R.id.iv_shadow);
        if (ivShadow != null) {
            ivShadow.setVisibility(View.VISIBLE);
        }
    }

    /**
     * An empty tag or one with no matching fragment selects index 0. The tab bar and the pager are
     * moved together, without a smooth scroll.
     */
    private void selectTab(String tag) {
        int index = findTabIndex(tag, 0);
        tabLayout.setCurrentTab(index);
        viewPager.setCurrentItem(index, false);
    }

    /**
     * 新手 -> 幸运红包，连续登录提示 -> 提现，引导
     */
    private void showGuideDialog() {
        LogUtil.d(" ==== 壁纸 showGuideDialog " + wallpaperSet);
        // Nothing in the chain runs until wallpaperSet is true. requestWallpaper sets it when no
        // wallpaper is needed or one is already set; otherwise onActivityResult sets it once it
        // accepts a result.
        if (!this.wallpaperSet) {
            return;
        }

        // Red bag step, skipped on review channels and run at most once. Launching it clears
        // guideAllowed and signGuideAllowed, so the method returns at the sign check below. The
        // later steps wait until the "newcomer_reward_dialog_activity_result" event calls
        // resetGuideState.
        if (!DeviceUtil.isReviewChannel() && canGetRedBag && redBagGuideOnce.compareAndSet(true, false)) {
            NewcomerRedEnvelopeDialogActivity2.launch(this, commonLoadBean.noviceRedBag, getPath());
            canGetRedBag = false;
            guideAllowed = false;
            signGuideAllowed = false;
        }
        if (!signGuideAllowed) {
            return;
        }
        // Sign step. It needs signGuideReady, set by showDailySign or delayedSignRunnable.
        // Launching it clears withdrawGuideAllowed, so the withdraw and wifi steps wait for
        // onSignDialogResult. Whenever the sign dialog is not launched, "show_wifi_guide" is
        // posted instead, on every call that reaches this point.
        if (!DeviceUtil.isReviewChannel() && signGuideReady && signGuideOnce.compareAndSet(true, false)) {
            SignedDialog4Activity.startActivity(this, getPath(), dailySignBean);
            signGuideReady = false;
            guideAllowed = false;
            withdrawGuideAllowed = false;
        } else {
            RxBus.getDefault().post("show_wifi_guide", null);
        }
        if (!withdrawGuideAllowed) {
            return;
        }
        // Withdraw step. It opens the withdraw route once per instance when withdraw is enabled,
        // review-global is off and the stored flag is not "1". Its return skips the wifi enhance
        // step for this call.
        Object result = SpHelper.get(this, "SP_WITHDRAW_GUIDE_DISPLAYED", "");
        if (DeviceUtil.isWithdrawEnabled()
                && !AppSwitches.isReviewGlobal()
                && withdrawGuideNotShown
                && !"1".equals(result)) {
            withdrawGuideNotShown = false;
            RouteNavigator.openWithdraw(getPath());
            return;
        }
        // Wifi enhance step. It stores the current time and date, opens the enhance page, and, if
        // either location permission is granted, posts "show_free_wifi_guide" one second later. It
        // runs every time the chain reaches this point.
        if (AppSwitches.isAutoWifiEnhance()) {
            SpHelper.put(this, "sp_auto_wifi_enhance_time", System.currentTimeMillis());
            SpHelper.put(this, "sp_auto_wifi_enhance_date", DateUtil.today());
            RouteNavigator.openWifiEnhance(getPath());
            boolean hasPermission = EasyPermission.hasPermissions(this, Manifest.permission.ACCESS_FINE_LOCATION)
                    || EasyPermission.hasPermissions(this, Manifest.permission.ACCESS_COARSE_LOCATION);
            if (hasPermission) {
                BackgroundRunner.post(() -> {
                    RxBus.getDefault().post("show_free_wifi_guide", null);
                }, 1000);
            }
        }
    }

    @Override
    public List initPresenter() {
        // Creates the presenter that onResume, showCommonLoad and onSignDialogResult call, and
        // returns it in a list.
        presenter = new DailySignPresenter();
        return Arrays.asList(presenter);
    }

    @Override
    public void initView() {
        // A launcher start (ACTION_MAIN with CATEGORY_LAUNCHER) into a task where this activity is
        // not the root finishes this extra instance before any setup.
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            if (intent != null) {
                String action = intent.getAction();
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                    finish();
                    return;
                }
            }
        }
        App.getInstance().setTopActivity(this);

        rootLayout = findViewById(R.id.cl_root);
        // The root stays hidden until the privacy and notification checks below pass.
        rootLayout.setVisibility(View.INVISIBLE);

        // If privacy has not been accepted yet, opens the splash, sets the flag, and reruns
        // initView after 100 ms. Because the flag is set here, the rerun gets past this check.
        if (!AppState.isPrivacyAccepted) {
            RouteNavigator.openSplashNoAnimation("", false);
            AppState.isPrivacyAccepted = true;
            BackgroundRunner.post(() -> {
                initView();
            }, 100);
            return;
        }

        // Retries initView every 100 ms until the notification flag is true. Until then
        // initialized stays false, so onResume returns early.
        if (!AppState.isNotificationEnabled) {
            BackgroundRunner.post(() -> {
                initView();
            }, 100);
            return;
        }

        rootLayout.setVisibility(View.VISIBLE);

        viewPager = findViewById(R.id.viewPager);
        tabLayout = findViewById(R.id.tab_layout_bottom);
        // The floating buoy is used only outside both review modes. It is reported and shown 2
        // seconds after setup, and a click reports again and opens the withdraw route.
        if (!DeviceUtil.isReviewChannel() && !AppSwitches.isReviewGlobal()) {
            CustomView vGlobalBuoy = findViewById(R.id.v_global_buoy);
            vGlobalBuoy.postDelayed(() -> {
                ServiceProviders.getReportServiceProvider().reportClick(new MainGiftStatParams(this));
                vGlobalBuoy.setVisibility(View.VISIBLE);
            }, 2000);//首页悬浮球启动2秒后显示
            vGlobalBuoy.setClickListener(v -> {
                ServiceProviders.getReportServiceProvider().reportClick(new MainGiftExposeParams(this));
                RouteNavigator.openWithdraw(getPath());
            });
        }


        // Permissions passed through startMainActivity's "perms" extra are requested only under
        // review-global, and only once because of the stored flag.
        String[] perms = getIntent().getStringArrayExtra("perms");
        if (perms != null && perms.length > 0
                && AppSwitches.isReviewGlobal()
                && !"1".equals(SpHelper.get(this, SP_KEY_PERMS_REQUESTED, ""))) {
            EasyPermission.requestPermissions(this, PERM_REQ_REVIEW, new ArrayList<>(Arrays.asList(perms)).toArray(new String[0]));
            SpHelper.put(this, SP_KEY_PERMS_REQUESTED, "1");
        }

        setupTabs();

        // Set last, so onResume skips its work until the tabs and pager exist.
        initialized = true;
    }

    /**
     * Turns the guide and sign flags back on and reruns the chain; it is called after the newcomer
     * reward result event.
     */
    public void resetGuideState() {
        guideAllowed = true;
        signGuideAllowed = true;
        showGuideDialog();
    }

    public boolean initialized;

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The interval is only logged; the check below reads the clock again.
        long interval = System.currentTimeMillis() - wallpaperRequestTime;
        LogUtil.d(" ==== 壁纸 onActivityResult " + requestCode + "   " + resultCode + "   " + wallpaperSet + "  ==== 间隔时间 " + interval);
        if (requestCode == REQUEST_WALLPAPER) {
            wallpaperResultCount++;
            RomDetector detector = RomDetector.detect(this);
            if (detector.getType() != RomType.FuntouchOS
                    || System.currentTimeMillis() - wallpaperRequestTime >= 1000L
                    || wallpaperResultCount > 1) {
                wallpaperSet = true;
                wallpaperResultReceived = true;
            }
        }
        LogUtil.d(" ==== 壁纸 onActivityResult2 " + wallpaperSet);
    }

    @Override
    public void onBackPressed() {
        // Before the tabs are set up, back behaves as the default.
        if (fragments == null || fragments.isEmpty() || viewPager == null) {
            super.onBackPressed();
            return;
        }

        Fragment fragment = fragments.get(viewPager.getCurrentItem());
        // A current fragment that implements Gate and reports isReady consumes the back press, and
        // nothing else happens.
        if (fragment instanceof Gate && ((Gate) fragment).isReady()) {
            return;
        }

        // Without server data there is no stay dialog content, so the activity just finishes.
        if (commonLoadBean == null) {
            finish();
            return;
        }

        // Captures the root layout, blurs it with radius 20 and scales it by 50, then passes the
        // JPEG bytes and the globalToStay data to the stay dialog. The activity stays open; the
        // "main_to_stay_dialog_click_leave" event finishes all activities.
        Bitmap bitmap = ScreenshotUtil.capture(rootLayout);
        bitmap = ImageUtil.blur(bitmap, 20);
        bitmap = ImageUtil.scale(bitmap, 50);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] array = baos.toByteArray();
        LogUtil.d(" === 图片质量 10，图片大小 " + array.length);
        MainToStayDialogActivity.start(this, getPath(), array, commonLoadBean.globalToStay);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        AppStatus.getInstance().setStatus(1);
        super.onCreate(savedInstanceState);
        // Listens for ACTION_SCREEN_OFF for the activity's whole lifetime; onDestroy removes the
        // receiver.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        registerReceiver(screenOffReceiver, intentFilter);
    }

    @Override
    public void onDestroy() {
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, so the call is wrapped and the error printed.
        try {
            unregisterReceiver(screenOffReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Removes any pending delayed sign post so it does not run after this activity is
        // destroyed.
        BackgroundRunner.remove(delayedSignRunnable);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Does nothing until initView has finished, or while the splash should be shown.
        if (!initialized) {
            return;
        }
        if (App.getInstance().shouldShowSplash(this)) {
            return;
        }

        if (!wallpaperChecked) {
            wallpaperChecked = true;
            requestWallpaper();
        }
        // commonLoad is requested on every resume until a response stores commonLoadBean; an error
        // leaves it null.
        if (commonLoadBean == null) {
            presenter.commonLoad();
        }
        // After an accepted wallpaper result, the splash check runs once more before the guide
        // chain.
        if (wallpaperResultReceived) {
            wallpaperResultReceived = false;
            if (App.getInstance().shouldShowSplash(this)) {
                return;
            }
        }
        // The guide chain runs here only when the sign guide is ready or auto wifi enhance is on.
        if (signGuideReady || AppSwitches.isAutoWifiEnhance()) {
            showGuideDialog();
        }
    }

    @Override
    public void onRxEvent(String eventName, Object data) {
        // Dialogs are built on the app's current activity, not necessarily this one. For the
        // settings dialog, data must be a BaseBean; confirming opens settings and finishes every
        // activity.
        if (eventName.equals("show_setting_dialog")) {
            BaseBean baseBean = (BaseBean) data;
            ConfirmDialog.create(App.getInstance().getActivity())
                    .setDialogTitle(App.getInstance().getString(R.string.tips))
                    .setContent(baseBean.getMsg())
                    .setConfirmButtonText(getString(R.string.go_setting))
                    .setConfirmClickListener(v -> {
                        RouteNavigator.openSettings("");
                        App.getInstance().finishAllActivities();
                    }).show();
        } else if (eventName.equals("show_update_app_dialog")) {
            // Confirming shows UpdateDialog with the download data on the current activity if it
            // is an AppCompatActivity. Cancelling finishes every activity.
            BaseBean baseBean = (BaseBean) data;
            ConfirmDialog.create(App.getInstance().getActivity())
                    .setDialogTitle(App.getInstance().getString(R.string.tips))
                    .setContent(baseBean.alert)
                    .setContentGravity(Gravity.START)
                    .setConfirmClickListener(v -> {
                        Activity activity = App.getInstance().getActivity();
                        if (activity instanceof AppCompatActivity) {
                            AppCompatActivity appCompatActivity = (AppCompatActivity) activity;
                            UpdateDialog.create(baseBean.download)
                                    .show(appCompatActivity.getSupportFragmentManager(), UpdateDialog.class.toString());
                        }
                    }).setCancelClickListener(v -> {
                App.getInstance().finishAllActivities();
            }).show();
        } else if (eventName.equals("to_mine_page")) {
            // The tab events map to fixed tags. "to_def_page" passes an empty tag, and any tag not
            // among the fragments also lands on the first tab.
            String childTab = "mine";
            selectTab(childTab);
        } else if (eventName.equals("to_new_walk")) {
            String childTab = "new_walk";
            selectTab(childTab);
        } else if (eventName.equals("to_card_page")) {
            String childTab = "index";
            selectTab(childTab);
        } else if (eventName.equals("to_tbk_page")) {
            String childTab = "tbk";
            selectTab(childTab);
        } else if (eventName.equals("to_def_page")) {
            String childTab = "";
            selectTab(childTab);
        } else if (eventName.equals("to_review_wifi_page")) {
            String childTab = "review_wifi";
            selectTab(childTab);
        } else if (eventName.equals("to_review_traffic_page")) {
            String childTab = "review_traffic";
            selectTab(childTab);
        } else if (eventName.equals("to_review_wifi_test")) {
            String childTab = "review_wifi_test";
            selectTab(childTab);
        } else if (eventName.equals("to_review_walk_record_page")) {
            String childTab = "review_walk_record";
            selectTab(childTab);
        } else if ("custom_protocol".equals(eventName)) {
            // Ignored when data is not a CustomProtocolBean or when TaskFactory returns no router
            // for the task.
            if (data instanceof CustomProtocolBean) {
                CustomProtocolBean protocolBean = (CustomProtocolBean) data;
                ITaskRouter router = TaskFactory.create(protocolBean.task);
                if (router != null) {
                    router.finish(protocolBean.rurl);
                }
            }
        } else if ("main_show_function_guide".equals(eventName)) {
            // data is cast to String and used as the rurl given to the function guide.
            showFunctionGuide((String) data);
        } else if ("sign_dialog_activity_result".equals(eventName)) {
            onSignDialogResult();
        } else if ("newcomer_reward_dialog_activity_result".equals(eventName)) {
            // Marks the newcomer reward guide as completed, notifies the lock service, and
            // restarts the guide chain.
            SpHelper.put(null, "sp_newcomer_reward_guide_completed", "1");
            ServiceProviders.getLockServiceProvider().onNewcomerGuideCompleted();
            resetGuideState();
        } else if ("main_to_stay_dialog_click_leave".equals(eventName)) {
            App.getInstance().finishAllActivities();
        } else if ("vivo_wallpaper_set_result".equals(eventName)) {
            // If no wallpaper result has been accepted yet, starts MainActivity with
            // FLAG_ACTIVITY_CLEAR_TOP, which clears the activities above an existing instance in
            // the task.
            if (!wallpaperSet) {
                Intent intent = new Intent(this, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        }
    }

    /**
     * Re-enables guides and the withdraw step, asks for fresh sign data, and reruns the chain.
     * signGuideOnce is already used, so the chain goes on to the withdraw and wifi steps, and the
     * new sign response runs the chain again through showDailySign.
     */
    public void onSignDialogResult() {
        guideAllowed = true;
        withdrawGuideAllowed = true;
        presenter.requestDailySign();
        showGuideDialog();
    }

    /**
     * Does nothing for a null context. The "perms" extra is read by initView.
     */
    public static void startMainActivity(Context context, String[] permissions, String rurl) {
        if (context != null) {
            Intent intent = new Intent(context, MainActivity.class);
            intent.putExtra("rurl", rurl);
            intent.putExtra("perms", permissions);
            context.startActivity(intent);
        }
    }

    @Override
    public void onDismissed(boolean reachEnd) {
        // Any dismissal of the function guide allows guides again, whether or not it reached the
        // end.
        guideAllowed = true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public boolean isSupportRxBus() {
        return true;
    }

    @Override
    public void showCommonLoadError(Throwable throwable) {
        LogUtil.d(" ==== 公共信息加载失败");
        throwable.printStackTrace();
    }

    @Override
    public void showCommonLoad(CommonLoadBean commonLoadBeanData) {
        this.commonLoadBean = commonLoadBeanData;
        AppState.screenFloat = commonLoadBean.lockScreenFloat;
        AppState.adInfo = commonLoadBeanData.forceAlertAdInfo;
        lockScreenGuides = commonLoadBeanData.lockScreenList;

        // Joins the codes with a trailing "|"; for example, ["a", "b"] is stored as "a|b|".
        if (CheckUtil.isNotEmpty(commonLoadBeanData.errorPreloadCode)) {
            StringBuilder builder = new StringBuilder();
            for (String code : commonLoadBeanData.errorPreloadCode) {
                builder.append(code).append("|");
            }
            SpHelper.put(this, "sp_ad_error_code_no_preload", builder.toString());
        }

        loadNoviceGuides();
        // Unless lock screen is disabled, works out whether the red bag can be claimed and
        // requests sign data; that response drives the guide chain.
        if (!DeviceUtil.isLockScreenDisabled()) {
            canGetRedBag = "1".equals(commonLoadBeanData.noviceRedBag.canGet);
            presenter.requestDailySign();
        }
        // The lock screen list goes to the wifi provider on wifi channels and to the step provider
        // otherwise, as a new ArrayList copy, or as null when the list is null.
        if (DeviceUtil.isWifiChannel()) {
            IWifiProvider wifiProvider = ServiceProviders.getWifiProvider();
            if (wifiProvider != null) {
                wifiProvider.initLockScreen(App.getInstance(), commonLoadBean.lockScreenList != null ? new ArrayList<>(commonLoadBean.lockScreenList) : null);
            }
        } else {
            IStepProvider provider = ServiceProviders.getStepProvider();
            if (provider != null) {
                LogUtil.d("----- step service LockServiceProvider " + commonLoadBean.lockScreenList);
                provider.initLockScreen(App.getInstance(), commonLoadBean.lockScreenList != null ? new ArrayList<>(commonLoadBean.lockScreenList) : null);
            }
        }
    }

    @Override
    public void showDailySignError(Throwable throwable) {
        throwable.printStackTrace();
    }

    @Override
    public void showDailySign(DailySignBean dailySignBean) {
        // With the sign switch on and signs remaining, a remainTime of 0 or less shows the sign
        // guide now. A positive value schedules delayedSignRunnable after remainTime seconds, so
        // 30 becomes 30000 ms, and removes any earlier post first so repeated responses do not
        // stack. Otherwise the chain runs without the sign step.
        this.dailySignBean = dailySignBean;
        signLoaded = true;
        boolean isSignSwitchOpened = "1".equals(dailySignBean.signSwitch);
        if (isSignSwitchOpened && dailySignBean.remainSignNum > 0) {
            if (dailySignBean.remainTime <= 0) {
                signGuideReady = true;
                showGuideDialog();
            } else {
                BackgroundRunner.remove(delayedSignRunnable);
                BackgroundRunner.post(delayedSignRunnable, dailySignBean.remainTime * 1000);
            }
        } else {
            showGuideDialog();
        }
    }

    private void requestWallpaper() {
        // When no wallpaper is needed, or one is already set, wallpaperSet becomes true at once
        // and the guide chain can proceed.
        if (!AppSwitches.hasWallpaper()) {
            wallpaperSet = true;
            return;
        }
        MainProvider provider = ServiceProviders.getMainProvider();
        if (!provider.isWallpaperSet(this)) {
            // Records the request time for the quick-result check in onActivityResult;
            // wallpaperSet stays false until a result is accepted there.
            wallpaperRequestTime = System.currentTimeMillis();
            provider.requestWallpaper(this, REQUEST_WALLPAPER);
            LogUtil.d(" ==== 壁纸 请求壁纸 " + wallpaperSet);

            // On wifi channels, location permissions are requested 200 ms after the wallpaper
            // request.
            if (DeviceUtil.isWifiChannel()) {
                BackgroundRunner.post(() -> {
                    EasyPermission.requestPermissions(MainActivity.this, PERM_REQ_WIFI,
                            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
                }, 200);
            }
        } else {
            wallpaperSet = true;
        }

        LogUtil.d(" ==== 壁纸 setWallpaperGuide " + wallpaperSet);
    }

    /**
     * Linear search where the first matching path wins. An empty tag or no match returns
     * defaultTabIndex.
     */
    private int findTabIndex(String tag, int defaultTabIndex) {
        int tabIndex = defaultTabIndex;
        if (TextUtils.isEmpty(tag)) {
            return tabIndex;
        }
        for (int i = 0, len = fragments.size(); i < len; i++) {
            BaseFragment runtimeFragment = fragments.get(i);
            String rurl = runtimeFragment.getPath();
            if (rurl.equals(tag)) {
                tabIndex = i;
                break;
            }
        }
        return tabIndex;
    }

    @Override
    public int getTabCenterX(String tag) {
        int position = 0;
        if (fragments == null) {
            return position;
        }
        for (int i = 0, len = fragments.size(); i < len; i++) {
            BaseFragment runtimeFragment = fragments.get(i);
            String rurl = runtimeFragment.getPath();
            if (tag.equals(rurl)) {
                LinearLayout tabView = tabLayout.getTabView(i);
                int width = tabView.getWidth();
                int[] locations = new int[2];
                tabView.getLocationOnScreen(locations);
                position = locations[0] + width / 2;
                break;
            }
        }
        return position;
    }

    private void showFunctionGuide(String rurl) {
        // Does nothing while guideAllowed is false or the queue is empty.
        if (guideAllowed && CheckUtil.isNotEmpty(noviceGuides)) {
            CommonLoadBean.NoviceGuide guide = noviceGuides.poll();
            if (guide == null) {
                return;
            }
            String date = DateUtil.today();
            // Saves today's date with the count left after poll, so loadNoviceGuides resumes from
            // this point; for example, 3 queued guides become 2 and the stored value is today's
            // date followed by "|2".
            String dateAndSize = date + "|" + noviceGuides.size();
            SpHelper.put(this, "sp_main_function_guide_date_and_size", dateAndSize);
            FunctionGuideDialog.newInstance(rurl, guide).show(getSupportFragmentManager(), FunctionGuideDialog.class.getCanonicalName());
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
    }

}
