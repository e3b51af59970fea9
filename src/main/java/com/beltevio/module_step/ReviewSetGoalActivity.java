/*
 * Lets the user set a daily step goal in steps of 1000 between 1000 and 20000. The stored goal is
 * read from preferences, defaulting to 6000. Each up or down card changes it, and updateGoal saves
 * the new value and shows it with its derived distance and calories.
 */
package com.beltevio.module_step;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import com.ralrobex.lib_base.base.BaseActivity;

import app.core.base.util.SpHelper;
import step.util.StepConvertUtil;

import java.util.List;

public class ReviewSetGoalActivity extends BaseActivity {

    public TextView tvStep;

    public TextView tvDistance;

    public TextView tvCalories;

    public int stepGoal;

    @Override
    public int getLayoutId() {
        return R.layout.activity_review_set_goal;
    }

    @Override
    public void initView() {
        tvTitle.setText(R.string.module_step_set_goals2);
        CardView cvStepDown = findViewById(R.id.cv_step_down);
        CardView cvDistanceDown = findViewById(R.id.cv_distance_down);
        CardView cvCaloriesDown = findViewById(R.id.cv_calories_down);
        // The down and up arrays are paired by index with step, distance and calories, but every
        // card changes the same step goal.
        CardView cvDownArray[] = {cvStepDown, cvDistanceDown, cvCaloriesDown};
        CardView cvStepUp = findViewById(R.id.cv_step_up);
        CardView cvDistanceUp = findViewById(R.id.cv_distance_up);
        CardView cvCaloriesUp = findViewById(R.id.cv_calories_up);
        CardView cvUpArray[] = {cvStepUp, cvDistanceUp, cvCaloriesUp};
        tvStep = findViewById(R.id.tv_step);
        tvDistance = findViewById(R.id.tv_distance);
        tvCalories = findViewById(R.id.tv_calories);
        for (int i = 0; i < cvDownArray.length; i++) {
            cvDownArray[i].setOnClickListener(view -> decreaseGoal(view));
            cvUpArray[i].setOnClickListener(view -> increaseGoal(view));
        }
        // 步数目标
        stepGoal = (int) SpHelper.get(this, "sp_review_steps_goal", 6000);
        updateGoal(stepGoal);
    }

    @Override
    public List initPresenter() {
        return null;
    }

    private void updateGoal(int step) {
        // Writes on every call, including the first display in initView, so the default gets
        // stored even without a tap.
        SpHelper.put(this, "sp_review_steps_goal", step);
        tvStep.setText(String.valueOf(step));
        tvDistance.setText(String.valueOf(StepConvertUtil.halve(step)));
        tvCalories.setText(StepConvertUtil.toCaloriesText(step));
    }

    private void decreaseGoal(View view) {
        // Clamped at 1000: a goal of 1500 would become 500 and is raised to 1000.
        stepGoal = Math.max(stepGoal - 1000, 1000);
        updateGoal(stepGoal);
    }


    private void increaseGoal(View view) {
        // Clamped at 20000: 19500 plus 1000 gives 20500, stored as 20000.
        stepGoal = Math.min(stepGoal + 1000, 20000);
        updateGoal(stepGoal);
    }

    public static void start(Context context, String rUrl) {
        if (context == null) return;
        Intent intent = new Intent(context, ReviewSetGoalActivity.class);
        // The extra is put on the intent but not read anywhere in this class.
        intent.putExtra("rurl", rUrl);
        context.startActivity(intent);
    }
}
