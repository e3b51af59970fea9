/*
 * Serves as the common base for app screens: onCreate builds the layout, attaches presenters from
 * initPresenter, wires the optional toolbar, reports a page view when getPath is non-empty,
 * optionally subscribes to RxBus events, then samples the page colour to pick the status bar text
 * colour. Loading and error overlays share one slot, loadingStateView, which is swapped on the
 * main thread by tasks posted to the content view. Between onResume and onPause the screen tracks
 * isRealShow and resumeRealTime, and onPause reports the stay in whole seconds. onDestroy undoes
 * the onCreate work by disposing the RxBus subscription, detaching presenters and disposing
 * tracked Disposables.
 */
package com.ralrobex.lib_base.base;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.graphics.ColorUtils;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrobex.lib_base.R;
import com.ralrobex.lib_common.rxbus.RxBus;
import com.ralrobex.lib_common.rxbus.RxEvent;
import com.ralrobex.lib_common.util.EasyPermission;
import com.provider.lib_provider.report.ReportServiceProvider;
import com.umeng.socialize.UMShareAPI;

import app.core.ActivityExitStat;
import app.core.ActivitySetStat;
import app.core.MvpView;
import app.core.Presenter;
import app.core.RxEventSubscriber;
import app.core2.AppConstants;
import app.core2.AppStatus;
import app.router.ServiceProviders;
import app.core2.util.DensityUtils;
import app.lib.common.util.KeyboardUtil;
import app.core2.util.LogUtil;
import app.core2.util.ScreenshotUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class BaseActivity<P extends Presenter<MvpView>> extends AppCompatActivity implements MvpView {

    /**
     * Intent extra key whose string value getRUrl returns; onCreate sends that value alongside the
     * page path in the page-view report.
     */
    public static final String EXTRA_RURL = "rurl";


    //加载样式
    //默认样式,默认白色背景
    public static final int LOADING_STATE_STYLE_DEF = 0;
    //纯黄色背景
    public static final int LOADING_STATE_STYLE_YELLOW = 1;
    //纯橙色背景
    public static final int LOADING_STATE_ORANGE = 2;

    /**
     * Set in onCreate only when the layout has a view with id toolbar; tvTitle and tvRight stay
     * null otherwise, and showLoadingStateView adds the toolbar height to the overlay offset.
     */
    public Toolbar toolbar;
    public TextView tvTitle;
    public TextView tvRight;
    /**
     * Presenters returned by initPresenter; each is attached to this view in onCreate and detached
     * in onDestroy, after which the list is nulled. A null list is allowed and skips both loops.
     */
    public List<P> presenterList;
    /**
     * The single loading or error overlay, or null when none; it is assigned as soon as a new
     * state view is requested, before the posted add actually runs.
     */
    public View loadingStateView;
    /**
     * Disposables held weakly, so tracking them does not keep them alive; entries already
     * collected are skipped during cleanup in onDestroy.
     */
    public List<WeakReference<Disposable>> disposableList;
    /**
     * Frame animation of the current loading overlay, set by showLoadingMj and stopped and cleared
     * whenever a state view is swapped in or hidden.
     */
    public AnimationDrawable loadingDrawable;
    //当前页面是否真的显示出来（onResume == true，onPause == false）
    public boolean isRealShow;
    /**
     * The one RxBus subscription; subscribeRxBus disposes any earlier one before replacing it.
     */
    public Disposable mRxBusSubscription;
    /**
     * Once true, set through setStatusBarTextColor(boolean), the automatic colour sampling returns
     * without touching the status bar.
     */
    public boolean isStatusBarTextColorManualSet = false;
    //进入当前页面时，记录开机至今的时间
    public long resumeRealTime;

    /**
     * Returns null when the launching intent carries no such extra.
     */
    public String getRUrl() {
        return getIntent().getStringExtra(EXTRA_RURL);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // On API 26 only, a translucent or floating window gets its manifest orientation cleared
        // before super.onCreate runs, because that platform release rejects a fixed orientation
        // for such windows.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            if (isTranslucentOrFloating()) {
                boolean result = fixOrientation();
                LogUtil.i("onCreate fixOrientation when Oreo, result = " + result);
            }
        }
        super.onCreate(savedInstanceState);
        // 应用处于停止状态时直接关闭页面
        if (AppStatus.getInstance().isStopped()) {
            // When the app is in the stopped state the activity finishes and returns before
            // setContentView, so the layout, presenters, toolbar and subscriptions below are not
            // set up.
            finish();
            return;
        }
        // Lets the content draw under the status bar; the overlays later offset themselves by the
        // status bar height to compensate, and both branches of setStatusBarTextColor keep this
        // flag.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        setContentView(getLayoutId());
        ViewGroup viewGroup = ((ViewGroup) findViewById(android.R.id.content));
        // Marks the layout root and all its descendants as not important for accessibility; the
        // guard skips this when nothing was inflated into the content view.
        if (viewGroup.getChildCount() > 0) {
            viewGroup.getChildAt(0).setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
        }

        // Presenters attach after setContentView and before initView, so they are already bound
        // while views are initialised.
        presenterList = initPresenter();
        if (presenterList != null) {
            for (P presenter : presenterList) {
                presenter.attachView(this);
            }
        }
        toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            //初始化Toolbar
            tvTitle = toolbar.findViewById(R.id.tv_title);
            tvRight = toolbar.findViewById(R.id.tv_right);
            // The toolbar's navigation button simply finishes the activity.
            toolbar.setNavigationOnClickListener(v -> finish());
        }
        initView();

        // A page-view report is sent only for a non-empty path and only when a report provider is
        // registered; the default getPath returns empty, so nothing is sent unless a subclass
        // overrides it.
        final String path = getPath();
        if (!TextUtils.isEmpty(path)) {
            ReportServiceProvider provider = ServiceProviders.getReportServiceProvider();
            if (provider != null) {
                provider.pvReport(path, getRUrl());
            }
        }

        //初始化 rxbus 事件
        if (isSupportRxBus()) {
            // Subscription happens only for subclasses that override isSupportRxBus to return
            // true.
            subscribeRxBus();
        }

        //根据页面颜色设置状态栏字体颜色
        setStatusBarTextColor();
    }

    /**
     * Sets screenOrientation in the private mActivityInfo field of Activity to -1 (unspecified)
     * and returns true; any reflection failure is printed and false is returned.
     */
    private boolean fixOrientation() {
        try {
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);
            ActivityInfo activityInfo = (ActivityInfo) field.get(this);
            activityInfo.screenOrientation = -1;
            field.setAccessible(false);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // Drops orientation requests on API 26 for translucent or floating windows, matching the
        // reset in onCreate, so later calls cannot reinstate a fixed orientation there.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            if (isTranslucentOrFloating()) {
                LogUtil.i("avoid calling setRequestedOrientation when Oreo.");
                return;
            }
        }
        super.setRequestedOrientation(requestedOrientation);
    }

    /**
     * Reads the window style attributes through the internal Window styleable array and asks the
     * hidden ActivityInfo.isTranslucentOrFloating about them. Any reflection failure is printed
     * and yields false, which leaves orientation handling unchanged.
     */
    private boolean isTranslucentOrFloating() {
        boolean result = false;
        try {
            int[] styleableRes = (int[]) Class.forName("com.android.internal.R$styleable").getField("Window").get(null);
            final TypedArray ta = obtainStyledAttributes(styleableRes);
            Method method = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
            method.setAccessible(true);
            result = (boolean) method.invoke(null, ta);
            method.setAccessible(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    //RxBus 的监听方法
    public void onRxEvent(String action, Object event) {

    }

    //订阅 RxBus 事件
    private void subscribeRxBus() {
        // Disposing first means repeated calls never leave two live subscriptions; events are then
        // observed on the main thread and delivered through an RxEventSubscriber built around this
        // activity.
        unSubscribeRxBus();
        mRxBusSubscription = RxBus.getDefault()
                .toObservable(RxEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxEventSubscriber(this));
    }

    private void unSubscribeRxBus() {
        // A null or already disposed subscription needs no action.
        if (mRxBusSubscription != null && !mRxBusSubscription.isDisposed()) {
            mRxBusSubscription.dispose();
        }
    }

    /**
     * 是否支持 RxBus
     * 默认是不支持，如果想使用，需要重写该方法，并返回 true
     */
    public boolean isSupportRxBus() {
        return false;
    }

    //设置状态栏字体颜色
    public void setStatusBarTextColor() {
        // A manual setting wins: once setStatusBarTextColor(boolean) has run, sampling is skipped.
        if (isStatusBarTextColorManualSet) {
            return;
        }
        final View viewGroup = findViewById(android.R.id.content);
        // The sample is taken 10 ms later so the content has a chance to lay out and draw; only
        // the top-left pixel of a snapshot of the content view decides the colour.
        viewGroup.postDelayed(() -> {
            Bitmap bitmap = ScreenshotUtil.captureView(viewGroup);
            int color = bitmap.getPixel(0, 0);
            LogUtil.i(" ===== addOnDrawListener " + "" + "获取到的色值是"
                    + color + "  " + Color.alpha(color) + "  " + Color.red(color) + "  " + Color.green(color) + "  " + Color.blue(color) + "   " + bitmap.getWidth() + "  " + bitmap.getHeight());
            // Luminance runs from 0 to 1; white gives 1.0 and sets the light-status-bar flag so
            // the bar shows dark text, while black gives 0 and clears it for light text.
            if (ColorUtils.calculateLuminance(color) >= 0.5) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            } else {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
        }, 10);
    }

    //手动设置状态栏字体颜色，之后不再根据页面颜色自动设置
    public void setStatusBarTextColor(boolean dark) {
        // dark true means dark status bar text, set through SYSTEM_UI_FLAG_LIGHT_STATUS_BAR; both
        // branches keep the layout drawing under the status bar.
        isStatusBarTextColorManualSet = true;
        if (dark) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        } else {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

    /**
     * 设置内容区域
     */
    public abstract int getLayoutId();

    /**
     * 初始化 ui
     */
    public abstract void initView();

    /**
     * 初始化 P 层
     *
     * @return 绑定给页面的 Presenter
     */
    public abstract List<P> initPresenter();

    /**
     * 获取 PV 路径
     *
     * @return "" 代表不上报
     */
    public String getPath() {
        // An empty path disables both the page-view report in onCreate and the stay-time report in
        // onPause.
        return "";
    }

    /**
     * 点击重试时调用
     */
    public void loadData() {


    }

    /**
     * 显示加载中背景
     */
    public void showLoading(int type) {
        // Only LOADING_STATE_STYLE_DEF shows a view here, a loading overlay on white; other values
        // return without change.
        if (type == LOADING_STATE_STYLE_DEF) {
            showLoadingMj(getResources().getColor(R.color.white));
            return;
        }
    }

    /**
     * 隐藏加载中背景
     */
    public void hideLoadingStateView() {
        // Posted to the content view's queue, so it runs after any overlay add already posted by
        // showLoadingStateView and removes what that add put in place; the lock matches the one in
        // that posted task.
        final View viewGroup = findViewById(android.R.id.content);
        viewGroup.post(() -> {
            synchronized (BaseActivity.this) {
                if (loadingDrawable != null) {
                    loadingDrawable.stop();
                    loadingDrawable = null;
                }
                if (loadingStateView != null && viewGroup instanceof ViewGroup) {
                    ((ViewGroup) viewGroup).removeView(loadingStateView);
                    loadingStateView = null;
                }
            }
        });
    }

    /**
     * True from the moment a state view is requested until the posted hide clears it, even before
     * the overlay is actually attached.
     */
    public boolean isShowLoadingStateView() {
        return loadingStateView != null;
    }

    /**
     * 显示错误背景页
     *
     * @param type 0-默认样式 1-纯黄色
     */
    public void showError(int type, boolean isNetWorkError) {
        // For channel names containing the marker string, type picks the error layout: 1 yellow, 2
        // orange, anything else the default, and the parameter is reused to hold that layout id.
        // Every other channel gets the default layout on white via showErrorMj.
        if (AppConstants.channelName.contains("examplevendor")) {
            if (type == 1) {
                type = R.layout.layout_activity_error_yellow;
            } else if (type == 2) {
                type = R.layout.layout_activity_error_orange;
            } else {
                type = R.layout.layout_activity_error_def;
            }

            // A network error shows the network icon and message; any other failure shows the
            // service-error pair.
            int imageId = isNetWorkError ? R.mipmap.ic_net_error : R.mipmap.ic_service_error;
            int textId = isNetWorkError ? R.string.net_error : R.string.service_error;

            View contentView = View.inflate(this, type, null);
            ImageView ivIcon = contentView.findViewById(R.id.iv_icon);
            TextView tvMsg = contentView.findViewById(R.id.tv_msg);
            // Tapping retry calls loadData, which subclasses override to reload.
            contentView.findViewById(R.id.tv_retry).setOnClickListener(v -> loadData());
            ivIcon.setImageResource(imageId);
            tvMsg.setText(textId);
            showLoadingStateView(contentView);
        } else {
            showErrorMj(getResources().getColor(R.color.white), isNetWorkError);
        }
    }

    /**
     * 显示错误背景页
     *
     * @param backgroundColor 背景颜色
     */
    public void showErrorMj(int backgroundColor, boolean isNetWorkError) {
        // Uses the default error layout in every case, tinted with the given background colour.
        int viewResId = R.layout.layout_activity_error_def;
        int imageId = isNetWorkError ? R.mipmap.ic_net_error : R.mipmap.ic_service_error;
        int textId = isNetWorkError ? R.string.net_error : R.string.service_error;

        View contentView = View.inflate(this, viewResId, null);
        contentView.setBackgroundColor(backgroundColor);
        ImageView ivIcon = contentView.findViewById(R.id.iv_icon);
        TextView tvMsg = contentView.findViewById(R.id.tv_msg);
        ivIcon.setImageResource(imageId);
        tvMsg.setText(textId);
        contentView.findViewById(R.id.tv_retry).setOnClickListener(v -> loadData());
        showLoadingStateView(contentView);
    }

    /**
     * 显示 loading 背景页
     *
     * @param backgroundColor 背景颜色
     */
    public void showLoadingMj(int backgroundColor) {
        // An AnimationDrawable in the loading image is kept in loadingDrawable and started by a
        // task posted to the overlay rather than at once; any other drawable is shown still.
        int viewResId = R.layout.layout_activity_loading_mj;
        View contentView = View.inflate(this, viewResId, null);
        contentView.setBackgroundColor(backgroundColor);

        ImageView imgLoading = contentView.findViewById(R.id.iv_loading);
        Drawable drawable = imgLoading.getDrawable();
        if (drawable instanceof AnimationDrawable) {
            loadingDrawable = (AnimationDrawable) drawable;
            contentView.post(loadingDrawable::start);
        }
        showLoadingStateView(contentView);
    }

    /**
     * 显示状态页（加载中或错误），并移除之前的状态页
     */
    private void showLoadingStateView(final View stateView) {
        // Does nothing unless the content view is a ViewGroup. Otherwise the field switches to the
        // new view at once, while attaching happens in a posted task that also removes the
        // remembered previous overlay.
        final View viewGroup = findViewById(android.R.id.content);
        if (viewGroup instanceof ViewGroup) {
            final View oldStateView = loadingStateView;
            loadingStateView = stateView;
            boolean fitSystem = viewGroup.getFitsSystemWindows();
            if (!fitSystem) {
                View decorView = ((ViewGroup) viewGroup).getChildAt(0);
                fitSystem = decorView.getFitsSystemWindows();
            }
            // The identity check drops a stale request: if a later call replaced loadingStateView
            // before this task ran, this view is not added, though its predecessor is still
            // removed.
            viewGroup.post(() -> {
                synchronized (BaseActivity.this) {
                    if (loadingStateView != null && loadingStateView == stateView) {
                        // Shifts the overlay below the status bar and toolbar, e.g. a status bar
                        // of 24 plus a toolbar of 56 gives a translation of 80; without a toolbar
                        // only the status bar height is used.
                        int height = DensityUtils.getStatusBarHeight(BaseActivity.this);
                        if (toolbar != null) {
                            height = height + toolbar.getHeight();
                        }
                        loadingStateView.setTranslationY(height);
                        ((ViewGroup) viewGroup).addView(loadingStateView);
                    }
                    // Stops and clears any running loading animation as part of the swap.
                    if (loadingDrawable != null) {
                        loadingDrawable.stop();
                        loadingDrawable = null;
                    }
                    if (oldStateView != null) {
                        ((ViewGroup) viewGroup).removeView(oldStateView);
                    }
                }
            });
        }
    }

    //记录 Disposable，页面销毁时统一释放
    public void addDisposable(Disposable disposable) {
        // The list is created lazily on the first tracked Disposable.
        if (disposableList == null) {
            disposableList = new ArrayList<>();
        }
        disposableList.add(new WeakReference<>(disposable));
    }

    /**
     * 判定当前页面是否真的显示出来
     */
    public boolean isRealShow() {
        return isRealShow;
    }

    @Override
    public void onResume() {
        //记录当前页面显示状态
        isRealShow = true;
        super.onResume();
        // 应用处于停止状态时直接关闭页面
        if (AppStatus.getInstance().isStopped()) {
            finish();
            return;
        }
        // Set only after the stopped-state check passes; onPause measures the stay from this
        // value.
        resumeRealTime = SystemClock.elapsedRealtime();
    }

    @Override
    public void onPause() {
        //记录当前页面显示状态
        isRealShow = false;
        //get页面停留区间值
        if (resumeRealTime >= 0 && !TextUtils.isEmpty(getPath())) {
            // Whole seconds between resume and pause, truncated: resumed at 10,000 ms and paused
            // at 73,500 ms gives 63. isRealShow is already false by now.
            long use = (SystemClock.elapsedRealtime() - resumeRealTime) / 1000L;
            ReportServiceProvider provider = ServiceProviders.getReportServiceProvider();
            if (provider != null) {
                provider.reportClick(new ActivityExitStat(this, use));
            }
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        try {
            // super.onDestroy runs first, then this screen's cleanup; any exception is printed
            // rather than thrown, and one raised part-way leaves the later steps undone.
            super.onDestroy();
            unSubscribeRxBus();
            if (presenterList != null) {
                for (P presenter : presenterList) {
                    presenter.detachView(this);
                }
                presenterList = null;
            }
            if (disposableList != null) {
                // Each entry is removed as it is visited; a reference already cleared by the
                // garbage collector is dropped without a dispose call.
                Iterator<WeakReference<Disposable>> iterator = disposableList.iterator();
                while (iterator.hasNext()) {
                    WeakReference<Disposable> reference = iterator.next();
                    Disposable disposable = reference.get();
                    if (disposable != null) {
                        disposable.dispose();
                    }
                    iterator.remove();
                }
                disposableList = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtil.d("getSimpleName " + getClass().getSimpleName());
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On each touch-down the event and the focused view go to
        // KeyboardUtil.hideKeyboardOnTouch; the event is still dispatched normally afterwards.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            KeyboardUtil.hideKeyboardOnTouch(ev, getCurrentFocus());
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results are also forwarded to EasyPermission together with this activity.
        EasyPermission.dispatchResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes 4001, 4002 and 4003 each map to a fixed page label, reported as an
        // ActivitySetStat when a provider exists; other codes skip the report.
        if (requestCode == 4001 || requestCode == 4002 || requestCode == 4003) {
            String page = "";
            switch (requestCode) {
                default:
                    break;
                case 4003:
                    page = "wifi_background_xinxiguide";
                    break;
                case 4002:
                    page = "wifi_background_topguide";
                    break;
                case 4001:
                    page = "wifi_background_newguide";
                    break;
            }
            ReportServiceProvider provider = ServiceProviders.getReportServiceProvider();
            if (provider != null) {
                provider.reportClick(new ActivitySetStat(this, page));
            }
        }
        // Every result, reported or not, is also handed to UMShareAPI for this activity.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
