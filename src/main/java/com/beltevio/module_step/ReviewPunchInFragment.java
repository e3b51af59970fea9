/*
 * Shows punch-in progress and today's live step figures. On each applyStatusBarTextColor call, it
 * binds to StepService if no step interface is held yet and reloads punch-ins. The presenter
 * answers through the calendar, today, success and result callbacks. A one-second timer started in
 * initViews drives a step observer, which can reach statsPresenter and updateStepViews through the
 * public static helpers. updateStepViews both redraws the step, distance and calorie views and
 * forwards the count to the presenter. onDestroy unbinds the connection before the base class
 * tears down.
 */
package com.beltevio.module_step;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralrobex.lib_base.base.BaseFragment;
import com.ralrobex.beltevio_api.bean.step.PunchInCalendarBean;
import com.ralrobex.beltevio_api.bean.step.PunchInTodayBean;
import com.beltevio.lib_step.StepService;
import com.beltevio.module_step.widget.PunchInSuccessDialogActivity;

import app.common.base.util.DateUtil;
import step.counter.IStep;
import app.step.ui.ReviewPunchInServiceConnection;
import app.step.ui.ReviewPunchInStepObserver;
import app.step.rank.adapter.PunchInCalendarAdapter;
import app.step.rank.adapter.PunchInTodayAdapter;
import app.step.contract.PunchInContract;
import app.step.review.mvp.presenter.PunchInPresenter;
import step.util.StepConvertUtil;

import io.reactivex.Observable;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 打卡记录
 */
@Route(path = "/step/fragment_review_punch_in")
public class ReviewPunchInFragment extends BaseFragment implements PunchInContract.View2 {

    public TextView tvMonth;

    public TextView tvYear;

    public PunchInCalendarAdapter calendarAdapter;

    public TextView tvStep;

    public TextView tvDistance;

    public TextView tvPunchInCount;

    public TextView tvPunchInDays;

    public TextView tvContinuityCount;

    public TextView tvCalories;


    public PunchInTodayAdapter todayAdapter;

    public TextView tvPunchInCountToday;

    public PunchInPresenter presenter;

    /**
     * Step interface obtained from the bound service; stays null until a setter stores it, and
     * applyStatusBarTextColor binds again while it is null.
     */
    public IStep statsPresenter;

    /**
     * Held so the same connection object can be unbound later; Android needs the instance passed
     * to bindService.
     */
    public ServiceConnection serviceConnection;

    @Override
    public int getLayoutId() {
        return R.layout.module_step_fragment_review_punch_in;
    }

    @Override
    public List initPresenter() {
        presenter = new PunchInPresenter();
        return Collections.singletonList(presenter);
    }


    @Override
    public void applyStatusBarTextColor() {
        super.applyStatusBarTextColor();
        // Binding happens here rather than in initViews, so a fragment that has not received its
        // step interface yet tries again each time this runs.
        if (statsPresenter == null) {
            bindService();
        }
        presenter.loadPunchIns();
    }

    @Override
    public void initViews(View view) {
        tvMonth = view.findViewById(R.id.tv_month);
        tvYear = view.findViewById(R.id.tv_year);
        RecyclerView rvCalendar = view.findViewById(R.id.rv_punch_in_calendar);
        calendarAdapter = new PunchInCalendarAdapter();
        rvCalendar.setAdapter(calendarAdapter);

        tvPunchInCount = view.findViewById(R.id.tv_punch_in_count);
        tvPunchInDays = view.findViewById(R.id.tv_punch_in_days);
        tvContinuityCount = view.findViewById(R.id.tv_continuity_count);

        tvStep = view.findViewById(R.id.tv_step);
        tvDistance = view.findViewById(R.id.tv_distance);
        tvCalories = view.findViewById(R.id.tv_calories);

        tvPunchInCountToday = view.findViewById(R.id.tv_punch_in_count_today);
        RecyclerView rvCalendarToday = view.findViewById(R.id.rv_punch_in_today);
        todayAdapter = new PunchInTodayAdapter();
        rvCalendarToday.setAdapter(todayAdapter);

        // Each tap on a today item sends its date to the presenter, whose reply comes back through
        // onPunchInSuccess or onPunchInResult.
        todayAdapter.setListener(date -> presenter.punchIn(date));

        startTimer();
    }

    private void bindService() {
        // 绑定到计步服务
        if (getActivity() == null) {
            return;
        }
        Intent intent = new Intent(getActivity(), StepService.class);
        // A connection left from an earlier attempt is unbound first, so repeated calls while
        // statsPresenter is still null do not leave several bindings open.
        if (serviceConnection != null) {
            getActivity().unbindService(serviceConnection);
        }
        serviceConnection = new ReviewPunchInServiceConnection(this);
        getActivity().bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Static reader for callers holding a fragment reference; returns null until setStatsPresenter
     * or setPresenter has stored a binder.
     */
    public static IStep getStatsPresenter(ReviewPunchInFragment fragment) {
        return fragment.statsPresenter;
    }

    /**
     * Returns its argument so a caller can store and use the binder in one expression.
     */
    public static IStep setStatsPresenter(ReviewPunchInFragment fragment, IStep statsPresenter) {
        fragment.statsPresenter = statsPresenter;
        return statsPresenter;
    }

    /**
     * Static entry to the private updateStepViews.
     */
    public static void refreshSteps(ReviewPunchInFragment fragment, int todaySteps) {
        fragment.updateStepViews(todaySteps);
    }

    private void updateStepViews(int todaySteps) {
        tvStep.setText(String.valueOf(todaySteps));
        // The distance view gets halve of the step count, and the calories view gets toCaloriesText
        // of it.
        tvDistance.setText(String.valueOf(StepConvertUtil.halve(todaySteps)));
        // Only the calorie view is null-checked here; the other two are set unconditionally.
        if (tvCalories != null) {
            tvCalories.setText(StepConvertUtil.toCaloriesText(todaySteps));
        }
        // The count also goes to the presenter, so each timer tick that reaches here reports steps
        // as well as redrawing.
        presenter.updateSteps(todaySteps);
    }


    @Override
    public void onCalendarPunchIns(List<PunchInCalendarBean> punchInCalendarList) {
        // Year and month labels come from the current date, not from the list entries.
        tvYear.setText(DateUtil.format("yyyy"));
        tvMonth.setText(DateUtil.format("MM"));
        int punchInCount = 0;
        int currentMonthPunchInDays = 0;
        for (PunchInCalendarBean bean : punchInCalendarList) {
            // Only current-month days with at least one punch-in count. For entries (current, 2),
            // (current, 0), (other month, 3), (current, 1), the total is 3 and the day count is 2.
            if (bean.isCurrentMonth && bean.punchInCount > 0) {
                punchInCount += bean.punchInCount;
                currentMonthPunchInDays++;
            }
        }
        tvPunchInCount.setText(String.valueOf(punchInCount));
        tvPunchInDays.setText(String.valueOf(currentMonthPunchInDays));
        // The full list, other-month days included, still goes to the calendar.
        calendarAdapter.submitList(punchInCalendarList);
    }

    @Override
    public void onTodayPunchIns(int punchInCount, List<PunchInTodayBean> list) {
        todayAdapter.submitList(list);
        tvPunchInCountToday.setText(String.valueOf(punchInCount));
    }

    @Override
    public void onPunchInSuccess(int currentStreakDays) {
        // Guarded because this callback may arrive when the view has not been looked up.
        if (null != tvContinuityCount) {
            tvContinuityCount.setText(String.valueOf(currentStreakDays));
        }
    }

    @Override
    public void onPunchInResult(int continuityCount, int reward, int rate) {
        // The format arguments must match the placeholders in these strings: reward (today's
        // punch-in count) goes in the title, continuity and rate (today's share of milestones)
        // go in the tips, in that order.
        String title = getString(R.string.module_step_punch_in_success_title, reward);
        String tips = getString(R.string.module_step_punch_in_success_tips, continuityCount, rate);
        PunchInSuccessDialogActivity.start(getContext(), title, tips, getPath());
    }

    private void startTimer() {
        // Emits every 1000 ms on the computation scheduler and delivers on the main thread, so the
        // observer can touch views; registered through addSubscription rather than kept in a
        // field.
        addSubscription(Observable.interval(1000L, TimeUnit.MILLISECONDS).subscribeOn(io.reactivex.schedulers.Schedulers.computation()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new ReviewPunchInStepObserver(this)));
    }

    @Override
    public String getPath() {
        return "review_punch_in";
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

    /**
     * Same as getStatsPresenter.
     */
    public static IStep getPresenter(ReviewPunchInFragment fragment) { return fragment.statsPresenter; }
    /**
     * Same as setStatsPresenter; the assignment expression yields binder.
     */
    public static IStep setPresenter(ReviewPunchInFragment fragment, IStep binder) { return fragment.statsPresenter = binder; }
    /**
     * Same as refreshSteps.
     */
    public static void refreshStats(ReviewPunchInFragment fragment, int todaySteps) { fragment.updateStepViews(todaySteps); }
}
