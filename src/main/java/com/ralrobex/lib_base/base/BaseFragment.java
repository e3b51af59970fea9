/*
 * Provides a base for MVP fragments. It attaches presenters, shows full-screen loading or error
 * overlays over the content, times how long the page stays visible, reports page views, and can
 * listen to an app-wide event bus. Presenters are created and attached in onAttach; in onDetach
 * they are detached and any disposables registered through addSubscription are disposed.
 * Visibility combines resume/pause with setUserVisibleHint, so pages inside a pager are timed only
 * while shown; startPageTimer and reportPageStay are paired through resumed and resumeTime.
 * overlayView and loadingAnimation are shared by the overlay methods and guarded by the fragment's
 * monitor, because overlays are added in a posted runnable.
 */
package com.ralrobex.lib_base.base;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrobex.lib_base.R;
import com.ralrobex.lib_common.rxbus.RxBus;
import com.ralrobex.lib_common.rxbus.RxEvent;
import com.ralrobex.lib_common.util.EasyPermission;
import com.provider.lib_provider.report.ReportServiceProvider;

import app.core.FragmentEventSubscriber;
import app.core.FragmentExitStat;
import app.core.Presenter;
import app.core.MvpView;
import app.router.ServiceProviders;
import app.core2.AppConstants;
import app.core2.util.DensityUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class BaseFragment<P extends Presenter<MvpView>> extends Fragment implements MvpView {

    public static final String RURL_KEY = "rurl";

    public static final int MODE_DEFAULT = 0;
    public static final int MODE_YELLOW = 1;

    /**
     * Starts true and is cleared by the first page-view report, so a fragment that is not in a tab
     * reports its page view only once per instance.
     */
    public AtomicBoolean pvPending = new AtomicBoolean(true);
    public View overlayView;
    public Toolbar toolbar;
    public List<P> presenters;
    public List<WeakReference<Disposable>> subscriptions;
    /**
     * Holds elapsedRealtime in milliseconds from the moment the page last became visible;
     * reportPageStay turns the difference into whole seconds.
     */
    public long resumeTime;
    public boolean resumed;
    public AnimationDrawable loadingAnimation;
    public Disposable busSubscription;
    public boolean initialized = false;

    private boolean isLightColor(int color) {
        double darkness = 1.0 - (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255.0;
        return darkness >= 0.5;
    }

    public abstract int getLayoutId();

    public abstract List<P> initPresenter();

    public abstract void initViews(final View view);

    /**
     * Returning true makes onViewCreated subscribe to the bus; events then arrive on the main
     * thread through a FragmentEventSubscriber built around this fragment.
     */
    public boolean shouldSubscribeBus() {
        return false;
    }

    public void onEvent(String key, Object msg) {

    }

    public void onRetry() {

    }

    public void onPageHidden() {

    }

    /**
     * An empty path turns off both the page-view report and the stay-time report.
     */
    public String getPath() {
        return "";
    }

    /**
     * Runs on pause or when the page is hidden. For example, resumed at 10000 ms and left at 73500
     * ms gives 63500 / 1000 = 63 seconds, truncated by integer division, reported as a
     * FragmentExitStat for this fragment.
     */
    private void reportPageStay() {
        resumed = false;
        onPageHidden();
        // 记录页面停留时长
        long duration = -1;
        if (resumeTime >= 0 && !TextUtils.isEmpty(getPath())) {
            duration = (SystemClock.elapsedRealtime() - resumeTime) / 1000;
            ServiceProviders.getReportServiceProvider().reportClick(new FragmentExitStat(this, duration));
        }
    }

    private void startPageTimer() {
        resumed = true;
        resumeTime = SystemClock.elapsedRealtime();
        applyStatusBarTextColor();
    }

    private void subscribeBus() {
        // Disposes any earlier subscription first, so a re-created view does not leave two live
        // subscriptions that would each deliver every event.
        unsubscribeBus();
        busSubscription = RxBus.getDefault()
                .toObservable(RxEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FragmentEventSubscriber(this));
    }

    private void unsubscribeBus() {
        if (busSubscription != null && !busSubscription.isDisposed()) {
            busSubscription.dispose();
        }
    }

    public void showLoading(int backgroundColor) {
        if (getContext() == null) return;
        showLoadingView(getResources().getColor(R.color.white));
    }

    /**
     * The animation's start is posted to the loading view rather than called directly, so it runs
     * from the view's queue once the view is handled.
     */
    public void showLoadingView(int backgroundColor) {
        if (getContext() == null) return;
        int layout = R.layout.layout_activity_loading_mj;
        View loadingView = View.inflate(getContext(), layout, null);
        loadingView.setBackgroundColor(backgroundColor);
        ImageView loadingIcon = loadingView.findViewById(R.id.iv_loading);
        Drawable d = loadingIcon.getDrawable();
        if (d instanceof AnimationDrawable) {
            loadingAnimation = (AnimationDrawable) d;
            loadingView.post(loadingAnimation::start);
        }
        showOverlay(loadingView);
    }

    public void showError(int loadingMode, boolean isNet) {
        if (getContext() == null) return;
        String channelName = AppConstants.channelName;
        // Only a channel name containing "haoyun" gets the yellow or default layout chosen by
        // loadingMode, with no background set; every other channel gets the default layout on
        // white through showErrorWithBackground.
        if (channelName.contains("haoyun")) {
            int layout = loadingMode == MODE_YELLOW ?
                    R.layout.layout_activity_error_yellow :
                    R.layout.layout_activity_error_def;
            int errorIcon = isNet ? R.mipmap.ic_net_error : R.mipmap.ic_service_error;
            int errorMsg = isNet ? R.string.net_error : R.string.service_error;
            View errorView = View.inflate(getContext(), layout, null);
            ((ImageView) errorView.findViewById(R.id.iv_icon)).setImageResource(errorIcon);
            ((TextView) errorView.findViewById(R.id.tv_msg)).setText(errorMsg);
            // Retry only calls onRetry; the error overlay stays until a subclass shows another
            // overlay or calls hideOverlay.
            errorView.findViewById(R.id.tv_retry).setOnClickListener((v) -> onRetry());
            showOverlay(errorView);
        }else {
            showErrorWithBackground(getResources().getColor(R.color.white), isNet);
        }

    }

    public void showErrorWithBackground(int backgroundColor, boolean isNet) {
        if (getContext() == null) return;
        int layout = R.layout.layout_activity_error_def;
        int errorIcon = isNet ? R.mipmap.ic_net_error : R.mipmap.ic_service_error;
        int errorMsg = isNet ? R.string.net_error : R.string.service_error;
        View errorView = View.inflate(getContext(), layout, null);
        errorView.setBackgroundColor(backgroundColor);
        ((ImageView) errorView.findViewById(R.id.iv_icon)).setImageResource(errorIcon);
        ((TextView) errorView.findViewById(R.id.tv_msg)).setText(errorMsg);
        errorView.findViewById(R.id.tv_retry).setOnClickListener((v) -> onRetry());
        showOverlay(errorView);
    }

    /**
     * Locks the same monitor as the runnable posted by showOverlay. If this runs before that
     * runnable, overlayView becomes null, so the identity check there fails and the pending
     * overlay is never added. If the root view is not a ViewGroup, overlayView stays set.
     */
    public void hideOverlay() {
        if (getContext() == null) return;
        synchronized (this) {
            if (overlayView != null) {
                View parent = getView();
                if (parent instanceof ViewGroup) {
                    if (loadingAnimation != null) {
                        loadingAnimation.stop();
                        loadingAnimation = null;
                    }
                    ((ViewGroup) parent).removeView(overlayView);
                    overlayView = null;
                }
            }
        }
    }

    public boolean isPageResumed() {
        return resumed;
    }

    public boolean hasOverlay() {
        return overlayView != null;
    }

    /**
     * Holds only weak references, so this list does not keep disposables alive; entries whose
     * referent was already collected are skipped in onDetach.
     */
    public void addSubscription(Disposable subscription) {
        if (subscriptions == null) {
            subscriptions = new ArrayList();
        }
        subscriptions.add(new WeakReference<>(subscription));
    }

    public boolean isInTab() {
        return getArguments() != null && getArguments().getBoolean("inTab", false);
    }

    /**
     * Returns null when the arguments exist but have no "rurl" entry; returns "" only when there
     * are no arguments.
     */
    public String getRUrl() {
        return getArguments() != null ? getArguments().getString(RURL_KEY) : "";
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A fresh presenter list is built on every attach; a null list means the fragment has no
        // presenters.
        presenters = initPresenter();
        if (presenters != null) {
            for (Presenter<MvpView> presenter : presenters) {
                presenter.attachView(this);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates without a parent, so the layout's root params are dropped. Overlays are added
        // to this root, so it must be a ViewGroup for them to appear.
        return View.inflate(getContext(), getLayoutId(), null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unsubscribeBus();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (presenters != null) {
            for (Presenter<MvpView> presenter : presenters) {
                presenter.detachView(this);
            }
            // Clears the list so that a later attach builds new presenters through initPresenter.
            presenters = null;
        }
        if (subscriptions != null) {
            for (Iterator<WeakReference<Disposable>> i = subscriptions.iterator(); i.hasNext(); ) {
                WeakReference<Disposable> ref = i.next();
                Disposable disposable = ref.get();
                if (disposable != null) {
                    disposable.dispose();
                }
                // Every entry is removed, whether or not its disposable was still reachable.
                i.remove();
            }
            subscriptions = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only a page the user can see counts; a pager page that is hidden has already ended its
        // timing through setUserVisibleHint(false).
        if (getUserVisibleHint()) {
            reportPageStay();
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermission.dispatchResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint()) {
            startPageTimer();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The toolbar is optional. Its navigation button finishes the host activity, and its
        // height also offsets overlays in showOverlay.
        toolbar = view.findViewById(R.id.toolbar);
        if (toolbar != null) {
            toolbar.setNavigationOnClickListener((v) -> getActivity().finish());
        }
        initViews(view);
        if (getUserVisibleHint()) {
            reportPageView();
        }
        // Both branches subscribe when shouldSubscribeBus is true, because onDestroyView disposes
        // the subscription each time the view is torn down.
        if (!initialized) {
            if (shouldSubscribeBus()) {
                subscribeBus();
            }
            initialized = true;
        } else if (shouldSubscribeBus()) {
            subscribeBus();
        }
    }

    public void applyStatusBarTextColor() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).setStatusBarTextColor();
        }
    }

    /**
     * 上报 PV
     */
    public void reportPageView() {
        // 不在 Tab 中时只在第一次进页面的时候上报
        if (!isInTab()) {
            // In a tab, a page view is reported on every show. Outside a tab, compareAndSet lets
            // only the first call through, even when calls race.
            if (!pvPending.compareAndSet(true, false)) return;
        }
        String path = getPath();
        if (!TextUtils.isEmpty(path)) {
            ReportServiceProvider service = ServiceProviders.getReportServiceProvider();
            if (service != null) {
                service.pvReport(path, getRUrl());
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Acts only while resumed, because onResume and onPause already cover the lifecycle case.
        // Becoming visible starts the timer and reports a page view; becoming hidden reports the
        // stay time.
        if (isVisibleToUser && isResumed()) {
            startPageTimer();
            reportPageView();
        }
        if (!isVisibleToUser && isResumed()) {
            reportPageStay();
        }
    }

    private void showOverlay(View overlay) {
        ViewGroup.LayoutParams lp = overlay.getLayoutParams();
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        } else {
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        }

        overlay.setLayoutParams(lp);

        final View parent = getView();
        if (parent instanceof ViewGroup) {
            // The new overlay becomes current at once, but it is added on a later main-loop pass.
            // The runnable adds it only if it is still current, so a later show or hide supersedes
            // it; the previous overlay is then removed.
            final View old = overlayView;
            this.overlayView = overlay;
            parent.post(() -> {
                synchronized (BaseFragment.this) {
                    if (overlayView == overlay) {
                        int topPadding = DensityUtils.getStatusBarHeight(getContext());
                        if (toolbar != null) {
                            topPadding += toolbar.getHeight();
                        }

                        // Shifts the overlay below the status bar and toolbar. For example, a 72
                        // px status bar plus a 168 px toolbar moves it down 240 px, so the title
                        // bar stays usable.
                        overlayView.setTranslationY(topPadding);
                        ((ViewGroup) parent).addView(overlayView);
                    }

                    if (loadingAnimation != null) {
                        loadingAnimation.stop();
                        loadingAnimation = null;
                    }

                    if (old != null) {
                        ((ViewGroup) parent).removeView(old);
                    }
                }
            });
        }
    }

    /**
     * Runs the task inline on the main thread; from any other thread it is posted to the main
     * looper and runs later, after this call returns.
     */
    public static void runOnMainThread(Runnable r) {
        if (Thread.currentThread().equals(Looper.getMainLooper().getThread())) {
            r.run();
        } else {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(r);
        }
    }
}
