/*
 * Shows today's step count against a stored goal as a progress ring, with distance and calorie
 * figures, week totals, a top-three walk rank, the rest of the rank in a list, and health tips.
 * initViews finds the views, starts a one-second tick handled by ReviewWalkGoalStepObserver and
 * calls presenter.init. applyStatusBarTextColor then reloads the goal (default 6000), binds
 * StepService while no binder is held and asks the presenter to refresh. New counts enter through
 * the static updateSteps, whose updateProgress redraws the figures and reports steps and goal back
 * to the presenter. The presenter answers through onWalkStepCount, onWalkRankLoaded and
 * onHealthTipsLoaded.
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
import com.ralrobex.lib_common.widget.CircularProgressView;
import com.ralrobex.beltevio_api.bean.step.HealthTipsBean;
import com.ralrobex.beltevio_api.bean.step.WalkRankBean;
import com.beltevio.lib_step.StepService;

import app.core.base.util.SpHelper;
import step.counter.IStep;
import app.step.ui.ReviewWalkGoalServiceConnection;
import app.step.ui.ReviewWalkGoalStepObserver;
import app.step.rank.adapter.HealthTipsAdapter;
import app.step.rank.adapter.WalkRankAdapter;
import app.step.contract.StepHomeContract;
import step.presenter.WalkGoalPresenter;
import step.util.StepConvertUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 走路计划
 */
@Route(path = "/step/fragment_review_walk_goal")
public class ReviewWalkGoalFragment extends BaseFragment
        implements StepHomeContract.View2 {

    public StepHomeContract.Presenter presenter;
    public ServiceConnection serviceConnection;
    /**
     * Binder to the step service. It is null until setStepBinder stores one, and null again after
     * onDestroy; applyStatusBarTextColor binds only while it is null.
     */
    public IStep stepBinder;
    /**
     * Daily step goal from the "sp_review_steps_goal" preference. It is 0 until updateGoal first
     * runs, and updateProgress divides by it.
     */
    public int stepGoal;
    public CircularProgressView stepProgress;
    public TextView stepText;
    public TextView tipsText;
    public TextView setGoalsText;
    public TextView stepGoalText;
    public TextView distanceGoalText;
    public TextView calorieGoalText;
    public TextView dataDetailsText;
    public TextView stepWeekText;
    public TextView distanceWeekText;
    public TextView calorieWeekText;
    public TextView stepStatisticsText;
    public TextView stepTodayText;
    public TextView distanceTodayText;
    public TextView calorieTodayText;
    /**
     * Fixed slots 0 to 2 for ranks one to three, filled by onWalkRankLoaded. rankNickTexts uses
     * the same indices.
     */
    public TextView[] rankStepTexts;
    public TextView[] rankNickTexts;
    public WalkRankAdapter walkRankAdapter;
    public HealthTipsAdapter healthTipsAdapter;

    /**
     * Binds at most once. It returns when the fragment has no activity or a connection already
     * exists. The connection is stored before binding so that onDestroy can unbind it.
     */
    private void bindService() {
        if (getActivity() == null || serviceConnection != null) {
            return;
        }
        Intent data = new Intent(getActivity(), StepService.class);
        serviceConnection = new ReviewWalkGoalServiceConnection(this);
        getActivity().bindService(data, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void onDestroy() {
        // Unbinds only when a connection was made and the activity is still reachable. Clearing
        // both fields afterwards lets a later bindService call bind again.
        if (serviceConnection != null && getActivity() != null) {
            getActivity().unbindService(serviceConnection);
        }
        serviceConnection = null;
        stepBinder = null;
        super.onDestroy();
    }

    // Polls the step count once per second on the main thread.
    private void subscribeTicks() {
        addSubscription(Observable.interval(1000L, TimeUnit.MILLISECONDS)
                .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ReviewWalkGoalStepObserver(this)));
    }

    @Override
    public int getLayoutId() {
        return R.layout.module_step_fragment_review_walk2;
    }

    @Override
    public List initPresenter() {
        presenter = new WalkGoalPresenter();
        return Collections.singletonList(presenter);
    }

    @Override
    public void applyStatusBarTextColor() {
        super.applyStatusBarTextColor();
        // The preference is cast to Integer, with 6000 as the default, so a goal of 6000 applies
        // until one is saved. The goal is reloaded on every call, so a goal changed on the goal
        // page shows up here on the next call.
        updateGoal((Integer) SpHelper.get(getContext(), "sp_review_steps_goal", 6000));
        if (stepBinder == null) {
            bindService();
        }
        presenter.refreshData();
    }

    @Override
    public void initViews(View rootView) {
        stepProgress = rootView.findViewById(R.id.cpv_step);
        stepText = rootView.findViewById(R.id.tv_step);
        tipsText = rootView.findViewById(R.id.tv_tips);
        setGoalsText = rootView.findViewById(R.id.tv_set_goals);
        stepGoalText = rootView.findViewById(R.id.tv_step_goal);
        distanceGoalText = rootView.findViewById(R.id.tv_distance_goal);
        calorieGoalText = rootView.findViewById(R.id.tv_calorie_goal);
        // Each link passes getPath() to the activity it opens.
        setGoalsText.setOnClickListener(v -> ReviewSetGoalActivity.start(getContext(), getPath()));
        dataDetailsText = rootView.findViewById(R.id.tv_data_details);
        stepWeekText = rootView.findViewById(R.id.tv_step_week);
        distanceWeekText = rootView.findViewById(R.id.tv_distance_week);
        calorieWeekText = rootView.findViewById(R.id.tv_calorie_week);
        dataDetailsText.setOnClickListener(v -> ReviewStepsRecordActivity.start(getContext(), getPath()));
        stepStatisticsText = rootView.findViewById(R.id.tv_step_statistics);
        stepTodayText = rootView.findViewById(R.id.tv_step_today);
        distanceTodayText = rootView.findViewById(R.id.tv_distance_today);
        calorieTodayText = rootView.findViewById(R.id.tv_calorie_today);
        stepStatisticsText.setOnClickListener(v -> ReviewStepStatisticsActivity.start(getContext(), getPath()));
        rankStepTexts = new TextView[3];
        rankStepTexts[0] = rootView.findViewById(R.id.tv_step_no1);
        rankStepTexts[1] = rootView.findViewById(R.id.tv_step_no2);
        rankStepTexts[2] = rootView.findViewById(R.id.tv_step_no3);
        rankNickTexts = new TextView[3];
        rankNickTexts[0] = rootView.findViewById(R.id.tv_nick_no1);
        rankNickTexts[1] = rootView.findViewById(R.id.tv_nick_no2);
        rankNickTexts[2] = rootView.findViewById(R.id.tv_nick_no3);
        RecyclerView rvWalkRank = rootView.findViewById(R.id.rv_walk_rank);
        walkRankAdapter = new WalkRankAdapter();
        rvWalkRank.setAdapter(walkRankAdapter);
        RecyclerView rvHealthTips = rootView.findViewById(R.id.rv_health_tips);
        healthTipsAdapter = new HealthTipsAdapter();
        rvHealthTips.setAdapter(healthTipsAdapter);
        // The tick subscription and presenter.init start here, once the views exist, because every
        // tick and presenter reply writes to these views.
        subscribeTicks();
        presenter.init();
    }

    @Override
    public void onWalkStepCount(int count) {

        // All three week labels come from count: raw steps, StepConvertUtil.halve(count), and
        // toCaloriesText(count).
        stepWeekText.setText(String.valueOf(count));
        distanceWeekText.setText(String.valueOf(StepConvertUtil.halve(count)));
        calorieWeekText.setText(StepConvertUtil.toCaloriesText(count));
    }

    @Override
    public void onWalkRankLoaded(WalkRankBean bean) {
        // Works on a copy, so removing the top three leaves bean.rank_list unchanged. A top slot
        // that the list does not reach is cleared.
        List<WalkRankBean.Item> items = new ArrayList(bean.rank_list);
        // Items are taken from the front of the copy. With five items, the first three fill slots
        // 0 to 2 and the last two stay in the list.
        for (int i = 0; i < 3; i++) {
            WalkRankBean.Item item = items.isEmpty() ? new WalkRankBean.Item() : items.remove(0);
            this.rankNickTexts[i].setText(item.nickname);
            this.rankStepTexts[i].setText(item.walk);
        }
        // The adapter gets only the entries from the fourth on. It gets an empty list when there
        // are three or fewer.
        this.walkRankAdapter.submitList(items);
    }

    @Override
    public void onHealthTipsLoaded(List<HealthTipsBean> tips) {
        healthTipsAdapter.submitList(tips);
    }


    @Override
    public String getPath() {
        return "review_walk_goal";
    }

    /**
     * Static entry point for a new step count; it redraws through updateProgress.
     */
    public static void updateSteps(ReviewWalkGoalFragment that, int step) {
        that.updateProgress(step);
    }

    /**
     * Stores the goal, redraws progress from the count already shown in stepText, then writes the
     * goal's step, distance and calorie labels. It needs the views found by initViews. If stepText
     * holds no integer, or the goal is 0, the catch skips the redraw, but the goal labels are
     * still set.
     */
    private void updateGoal(int goal) {

        stepGoal = goal;
        try {
            updateProgress(Integer.parseInt(stepText.getText().toString()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        stepGoalText.setText(String.valueOf(goal));
        distanceGoalText.setText(String.valueOf(StepConvertUtil.halve(goal)));
        calorieGoalText.setText(StepConvertUtil.toCaloriesText(goal));
    }

    private void updateProgress(int totalSteps) {
        // Progress is a whole percentage capped at 100. For example, 4500 steps against a 6000
        // goal gives 4500*100/6000 = 75, and 7000 steps gives 116, capped to 100. A goal of 0
        // makes the division throw ArithmeticException.
        stepProgress.setProgress(Math.min(totalSteps * 100 / stepGoal, 100));
        stepText.setText(String.valueOf(totalSteps));
        // dis is the number of steps still to go. With a 6000 goal and 4500 steps the tip shows
        // 1500; at or past the goal the completion text appears instead.
        int dis = stepGoal - totalSteps;
        if (dis > 0) {
            String goals = getString(R.string.module_step_target_tips, dis);
            tipsText.setText(goals);
        } else {
            tipsText.setText(getString(R.string.module_step_target_complete_tips));
        }

        stepTodayText.setText(String.valueOf(totalSteps));
        distanceTodayText.setText(String.valueOf(StepConvertUtil.halve(totalSteps)));
        calorieTodayText.setText(StepConvertUtil.toCaloriesText(totalSteps));
        // Every redraw reports the count together with the current goal.
        presenter.onStepsUpdated(totalSteps, stepGoal);
    }

    public static IStep getStepBinder(ReviewWalkGoalFragment that) {
        return that.stepBinder;
    }

    /**
     * Returns the binder just stored, so a caller can assign and use it in one expression.
     */
    public static IStep setStepBinder(ReviewWalkGoalFragment that, IStep binder) {
        that.stepBinder = binder;
        return that.stepBinder;
    }
}
