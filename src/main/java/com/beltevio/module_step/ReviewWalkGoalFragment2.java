/*
 * Shows today's step count against a stored goal with distance and calorie figures, plus week
 * totals. It also holds a record table switched between step, distance and calorie categories, and
 * four health tip links that open web pages. initViews wires the views, the links and the category
 * group, starts a one-second tick handled by ReviewWalkGoal2StepObserver, calls presenter.init and
 * opens the goal page on first launch. applyStatusBarTextColor reloads the goal (default 6000) and
 * binds StepService while no binder is held. New counts enter through the static updateSteps,
 * whose updateProgress redraws labels and reports to the presenter; the presenter answers through
 * onGameStart, onNamesLoaded and onGameResult.
 */
package com.beltevio.module_step;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralrobex.lib_base.base.BaseFragment;
import com.beltevio.lib_step.StepService;
import com.beltevio.module_step.widget.StepRecordTable;

import app.core.App;
import app.router.RouteNavigator;
import app.core.base.util.SpHelper;
import step.counter.IStep;
import app.step.ui.ReviewWalkGoal2ServiceConnection;
import app.step.ui.ReviewWalkGoal2StepObserver;
import app.step.contract.StepPlayContract;
import step.presenter.StepGoalPresenter;
import step.util.StepConvertUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

@Route(path = "/step/fragment_review_walk_goal2")
public class ReviewWalkGoalFragment2 extends BaseFragment implements StepPlayContract.View2 {

    public StepPlayContract.Presenter presenter;
    public ServiceConnection serviceConnection;
    /**
     * Binder to the step service. It is null until setStepBinder stores one, and null again after
     * onDestroy; binding happens only while it is null.
     */
    public IStep stepBinder;
    /**
     * Goal in steps, 0 until updateGoal runs. updateProgress only subtracts from it, so a goal of
     * 0 makes any non-negative count read as complete.
     */
    public int stepGoal;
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
    public StepRecordTable recordTable;
    public RadioGroup categoryGroup;

    /**
     * Binds at most once. It returns without an activity or when a connection already exists, and
     * stores the connection so that onDestroy can unbind it.
     */
    private void bindService() {
        if (getActivity() == null || serviceConnection != null) {
            return;
        }
        Intent data = new Intent(getActivity(), StepService.class);
        serviceConnection = new ReviewWalkGoal2ServiceConnection(this);
        getActivity().bindService(data, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void onDestroy() {
        // Unbinds only a connection that was made. Clearing the fields lets a later bindService
        // bind again.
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
                .subscribe(new ReviewWalkGoal2StepObserver(this)));
    }

    @Override
    public int getLayoutId() {
        return R.layout.module_step_fragment_review_walk_goal2;
    }

    @Override
    public List initPresenter() {
        presenter = new StepGoalPresenter();
        return Collections.singletonList(presenter);
    }

    @Override
    public void applyStatusBarTextColor() {
        super.applyStatusBarTextColor();
        // The goal is reloaded on every call, with 6000 as the default, so a goal saved on the
        // goal page appears on the next call.
        updateGoal((Integer) SpHelper.get(getContext(), "sp_review_steps_goal", 6000));
        if (stepBinder == null) {
            bindService();
        }
    }

    @Override
    public void initViews(View rootView) {
        stepText = rootView.findViewById(R.id.tv_step);
        tipsText = rootView.findViewById(R.id.tv_tips);
        setGoalsText = rootView.findViewById(R.id.tv_set_goals);
        stepGoalText = rootView.findViewById(R.id.tv_step_goal);
        distanceGoalText = rootView.findViewById(R.id.tv_distance_goal);
        calorieGoalText = rootView.findViewById(R.id.tv_calorie_goal);
        setGoalsText.setOnClickListener(v -> {
            ReviewSetGoalActivity.start(getContext(), getPath());
        });
        dataDetailsText = rootView.findViewById(R.id.tv_data_details);
        stepWeekText = rootView.findViewById(R.id.tv_step_week);
        distanceWeekText = rootView.findViewById(R.id.tv_distance_week);
        calorieWeekText = rootView.findViewById(R.id.tv_calorie_week);
        dataDetailsText.setOnClickListener(v -> ReviewStepsRecordActivity.start(getContext(), getPath()));
        stepStatisticsText = rootView.findViewById(R.id.tv_step_statistics);
        stepTodayText = rootView.findViewById(R.id.tv_step_today);
        distanceTodayText = rootView.findViewById(R.id.tv_distance_today);
        calorieTodayText = rootView.findViewById(R.id.tv_calorie_today);
        stepStatisticsText.setOnClickListener(v -> {
            ReviewStepStatisticsActivity.start(getContext(), getPath());
        });

        // The array is read once and captured by the four listeners, which use indices 0 to 3. It
        // needs at least four entries, or a click throws ArrayIndexOutOfBoundsException.
        String[] healthyTipsUrls = App.getInstance().getResources().getStringArray(R.array.healthy_tips_url);
        rootView.findViewById(R.id.ll_healthy_tips1).setOnClickListener(v -> {
            RouteNavigator.openWebView(healthyTipsUrls[0], "", "");
        });
        rootView.findViewById(R.id.ll_healthy_tips2).setOnClickListener(v -> {
            RouteNavigator.openWebView(healthyTipsUrls[1], "", "");
        });
        rootView.findViewById(R.id.ll_healthy_tips3).setOnClickListener(v -> {
            RouteNavigator.openWebView(healthyTipsUrls[2], "", "");
        });
        rootView.findViewById(R.id.ll_healthy_tips4).setOnClickListener(v -> {
            RouteNavigator.openWebView(healthyTipsUrls[3], "", "");
        });

        categoryGroup = rootView.findViewById(R.id.rg_category);
        // The listener is attached before check(R.id.rb_step), so that check already calls
        // switchCategory(0), and it does so before presenter.init() runs.
        categoryGroup.setOnCheckedChangeListener(this::onCategoryChecked);
        recordTable = rootView.findViewById(R.id.srt_table);
        categoryGroup.check(R.id.rb_step);
        subscribeTicks();
        presenter.init();
        // Opens the goal setting page once, on first launch.
        if (!"1".equals(SpHelper.get(getContext(), "sp_review_auto_step_goal", ""))) {
            // The flag is written before the goal page starts, so later runs of initViews skip
            // this block. Any value other than "1", including the "" default, counts as first
            // launch.
            SpHelper.put(getContext(), "sp_review_auto_step_goal", "1");
            ReviewSetGoalActivity.start(getContext(), getPath());
        }
    }

    /**
     * Maps the checked button to a category index: step 0, distance 1, calorie 2. Any other id,
     * such as -1 when the group is cleared, is ignored.
     */
    private void onCategoryChecked(RadioGroup group, int checkedId) {
        if (checkedId == R.id.rb_step) {
            presenter.switchCategory(0);
        } else if (checkedId == R.id.rb_distance) {
            presenter.switchCategory(1);
        } else if (checkedId == R.id.rb_calorie) {
            presenter.switchCategory(2);
        }
    }

    @Override
    public void onGameStart(int game) {

        // game is used as the week step count for all three labels: raw, halve(game), and
        // toCaloriesText(game).
        stepWeekText.setText(String.valueOf(game));
        distanceWeekText.setText(String.valueOf(StepConvertUtil.halve(game)));
        calorieWeekText.setText(StepConvertUtil.toCaloriesText(game));
    }

    @Override
    public void onNamesLoaded(String[] names) {
        // The record table's column headers come from the presenter.
        recordTable.setCols(names);
    }

    @Override
    public void onGameResult(int[] progress, int max, int[] rows) {
        // Passes the presenter's result straight to recordTable through its three setters.
        recordTable.setRows(progress);
        recordTable.setAvgProgress(max);
        recordTable.setProgress(rows);
    }


    @Override
    public String getPath() {
        return "review_walk_goal2";
    }

    /**
     * Static entry point for a new step count; it redraws through updateProgress.
     */
    public static void updateSteps(ReviewWalkGoalFragment2 that, int step) {
        that.updateProgress(step);
    }

    /**
     * Stores the goal, redraws from the count shown in stepText, then writes the goal labels. If
     * stepText holds no integer, the catch skips the redraw but the labels are still set.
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

    /**
     * There is no progress ring here, so only the labels and the tip change. For example, 4500
     * steps against 6000 shows 1500 to go; at or past the goal the completion text appears.
     */
    private void updateProgress(int totalSteps) {
        stepText.setText(String.valueOf(totalSteps));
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

    public static IStep getStepBinder(ReviewWalkGoalFragment2 that) {
        return that.stepBinder;
    }

    public static IStep setStepBinder(ReviewWalkGoalFragment2 that, IStep binder) {
        that.stepBinder = binder;
        return that.stepBinder;
    }
}
