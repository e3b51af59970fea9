/*
 * Shows live step figures for today and stored figures for one chosen day, plus a list of tips.
 * initViews shows the day before today, starts a one-second timer whose observer can reach the
 * bound step interface through the static helpers, and asks the tips presenter to load. Each
 * refresh through updateSteps also saves today's count under a date key, which getSavedSteps reads
 * back when a date is shown. Binding to StepService happens in applyStatusBarTextColor, and
 * onDestroy unbinds it.
 */
package com.beltevio.module_step;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralrobex.lib_base.base.BaseFragment;
import com.ralrobex.lib_common.rxbus.RxBus;
import com.ralrobex.lib_common.widget.recycleview.CommDecoration;
import com.ralrobex.beltevio_api.bean.step.TipsBean;
import com.beltevio.lib_step.StepService;

import app.db.DbManager;
import app.common.base.util.DateUtil;
import app.core2.util.DensityUtils;
import app.image.ImageLoader;
import step.counter.IStep;
import app.step.ui.ReviewWalkDateClickListener;
import app.step.ui.ReviewWalkServiceConnection;
import app.step.ui.ReviewWalkStepObserver;
import app.step.rank.adapter.SportVideoAdapter;
import app.step.contract.TipsContract;
import app.step.review.mvp.presenter.TipsPresenter;
import step.util.StepConvertUtil;

import io.reactivex.Observable;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 走步
 */
@Route(path = "/step/fragment_review_walk")
public class ReviewWalkFragment extends BaseFragment implements TipsContract.View2 {

    public TextView tvStep;

    public TextView tvDate;

    public TextView tvCalories;

    public TextView tvSteps;

    public TextView tvDistance;


    public TextView tvTodayCalories;

    public TextView tvTodaySteps;

    public TextView tvTodayDistance;

    public SportVideoAdapter tipsAdapter;

    public TipsContract.Presenter walkPresenter;

    /**
     * Step interface from the bound service, separate from walkPresenter; null until setPresenter
     * stores it, and binding is retried while it is null.
     */
    public IStep presenter;

    public ServiceConnection serviceConnection;

    /**
     * Static entry to the private showDate, taking a time in milliseconds.
     */
    public static void refreshDate(ReviewWalkFragment fragment, long time) {
        fragment.showDate(time);
    }

    private void showDate(long time) {
        // Reads what saveSteps stored for that calendar day, so a day without a stored value shows
        // 0 steps, distance and calories.
        int steps = getSavedSteps(time);
        tvDate.setText(DateUtil.format(time, "yyyy年MM月dd日"));
        tvSteps.setText(String.valueOf(steps));
        tvDistance.setText(StepConvertUtil.toKmText(steps));
        tvCalories.setText(StepConvertUtil.toCaloriesText(steps));
    }

    @Override
    public int getLayoutId() {
        return R.layout.module_step_fragment_review_walk;
    }

    @Override
    public List initPresenter() {
        walkPresenter = new TipsPresenter();
        return Collections.singletonList(walkPresenter);
    }


    @Override
    public void applyStatusBarTextColor() {
        super.applyStatusBarTextColor();
        if (presenter == null) {
            bindService();
        }
    }

    @Override
    public void initViews(View view) {
        tvStep = view.findViewById(R.id.tv_step);
        tvDate = view.findViewById(R.id.tv_date);
        LinearLayout llDate = view.findViewById(R.id.ll_date);
        tvCalories = view.findViewById(R.id.tv_calories);
        tvSteps = view.findViewById(R.id.tv_steps);
        tvDistance = view.findViewById(R.id.tv_distance);
        tvTodayCalories = view.findViewById(R.id.tv_today_calories);
        tvTodaySteps = view.findViewById(R.id.tv_today_steps);
        tvTodayDistance = view.findViewById(R.id.tv_today_distance);
        View llStepAnalysis = view.findViewById(R.id.ll_step_analysis);
        // Tapping analysis only posts this event on the RxBus; whatever opens the record page
        // listens for it elsewhere.
        llStepAnalysis.setOnClickListener(v -> RxBus.getDefault().post("to_review_walk_record_page", null));

        RecyclerView rvTips = view.findViewById(R.id.rv_tips);
        CommDecoration decoration = new CommDecoration(view.getContext(), LinearLayout.VERTICAL);
        // Items are separated by a transparent 10 dp gap.
        decoration.setHeight(DensityUtils.dip2px(view.getContext(), 10f));
        decoration.setDivider(new ColorDrawable(Color.TRANSPARENT));
        tipsAdapter = new SportVideoAdapter();
        rvTips.setAdapter(tipsAdapter);
        rvTips.addItemDecoration(decoration);
        llDate.setOnClickListener(new ReviewWalkDateClickListener(this));
        // The first date shown is 24 hours before now, which is yesterday's date.
        showDate(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(1));
        loadRunningMan();
        // Emits every 1000 ms on the computation scheduler and delivers on the main thread, so the
        // observer can update views.
        startTimer();
        walkPresenter.loadTips();
    }

    private void loadRunningMan() {
        ImageView runningMan = getView().findViewById(R.id.iv_running_man);
        ImageLoader.withFragment(this).load(R.drawable.module_step_running_man_blue).fitCenter().into(runningMan);
    }

    private void startTimer() {
        addSubscription(
                Observable.interval(1000L, TimeUnit.MILLISECONDS)

                        .subscribeOn(io.reactivex.schedulers.Schedulers.computation())

                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new ReviewWalkStepObserver(this)));
    }


    public static IStep getPresenter(ReviewWalkFragment fragment) {
        return fragment.presenter;
    }

    public static IStep setPresenter(ReviewWalkFragment fragment, IStep presenter) {
        fragment.presenter = presenter;
        return presenter;
    }

    public static void refreshSteps(ReviewWalkFragment fragment, int steps) {
        fragment.updateSteps(steps);
    }

    private void updateSteps(int todaySteps) {
        // Saving runs on every refresh and overwrites today's entry with the newest count.
        saveSteps(todaySteps);
        tvStep.setText(String.valueOf(todaySteps));
        tvTodaySteps.setText(String.valueOf(todaySteps));
        tvTodayDistance.setText(StepConvertUtil.toKmText(todaySteps));
        tvTodayCalories.setText(StepConvertUtil.toCaloriesText(todaySteps));
    }


    private void bindService() {
        // 绑定到计步服务
        if (getActivity() == null) {
            return;
        }
        Intent intent = new Intent(getActivity(), StepService.class);
        // The connection is kept in the field so onDestroy can unbind the same instance.
        serviceConnection = new ReviewWalkServiceConnection(this);
        getActivity().bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void onDestroy() {
        // The field is cleared after unbinding so the connection is not released twice.
        if (serviceConnection != null && getActivity() != null) {
            getActivity().unbindService(serviceConnection);
            serviceConnection = null;
        }
        super.onDestroy();
    }

    @Override
    public void onTipsLoaded(List<TipsBean> beans) {
        if (tipsAdapter != null) {
            tipsAdapter.submitList(beans);
        }
    }

    @Override
    public void onTipsError(Throwable error) {
    }

    private int getSavedSteps(long time) {
        // The key is the fixed prefix plus the date as yyyy-MM-dd, one entry per day.
        String key = "key_sport_record_" + DateUtil.format(time, "yyyy-MM-dd");
        String value = DbManager.getGlobalDao().get(key);
        try {
            // A missing or non-numeric value makes parseInt throw, and the method then returns 0.
            int steps = Integer.parseInt(value);
            return steps;
        } catch (Exception e) {
        }
        return 0;
    }

    private void saveSteps(int steps) {
        // DateUtil.today() must give the same yyyy-MM-dd text that getSavedSteps formats, or
        // today's saved value is never found.
        String key = "key_sport_record_" + DateUtil.today();
        String value = String.valueOf(steps);
        DbManager.getGlobalDao().put(key, value);
    }

    @Override
    public String getPath() {
        return "review_walk";
    }
}
