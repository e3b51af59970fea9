/*
 * Draws this week's activity as a Monday-to-Sunday table with switchable step, distance and
 * calorie views. initView sets the date columns, loads seven daily step totals and their average
 * once, then checks the step button. The radio listener picks a show method, which converts the
 * same weekData and average into that unit and sets fixed row labels on the table.
 */
package com.beltevio.module_step;

import android.content.Context;
import android.content.Intent;
import android.widget.RadioGroup;

import com.ralrobex.lib_base.base.BaseActivity;
import com.beltevio.module_step.widget.StepRecordTable;

import app.db.DbManager;
import app.data.dao.StepsGoalDao;
import app.common.base.util.DateUtil;
import step.util.StepConvertUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ReviewStepsRecordActivity extends BaseActivity {

    public StepRecordTable stepRecordTable;

    public int[] weekData;

    /**
     * Five row values per category; showStepChart, showDistanceChart and showCalorieChart each
     * pass one array to setRows.
     */
    public int[] stepRowGoals = {0, 10000, 20000, 30000, 40000};

    public int[] distanceRowGoals = {0, 4000, 8000, 12000, 16000};

    public int[] calorieRowGoals = {0, 800, 1600, 2400, 3200};

    public int avgValue;

    @Override
    public int getLayoutId() {
        return R.layout.module_step_activity_review_step_record;
    }

    @Override
    public void initView() {
        tvTitle.setText(getString(R.string.module_step_sport_record));
        RadioGroup radioGroup = findViewById(R.id.rg_category);
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> onCategoryChanged(group, checkedId));
        stepRecordTable = findViewById(R.id.srt_table);
        setWeekColumns();
        weekData = loadWeekData();
        // Computed once here; switching category only converts this value, it never recounts.
        avgValue = calcAverage(weekData);
        // The listener is attached above before this call, so checking the step button makes it
        // fire and the step chart appears first.
        radioGroup.check(R.id.rb_step);
    }

    @Override
    public List initPresenter() {
        return null;
    }


    private void onCategoryChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.rb_step) {
            showStepChart();
        } else if (checkedId == R.id.rb_distance) {
            showDistanceChart();
        } else if (checkedId == R.id.rb_calorie) {
            showCalorieChart();
        }
    }

    private int calcAverage(int[] values) {
        // The week's total is divided by the day index from DateUtil.getDayOfWeek, with integer
        // division: if it returns 3, a total of 20000 gives 6666.
        int daysOfWeek = DateUtil.getDayOfWeek(Calendar.getInstance());
        int sum = 0;
        for (int i : values) {
            sum += i;
        }
        return sum / daysOfWeek;
    }


    private void setWeekColumns() {
        Calendar c = Calendar.getInstance();
        // With Monday as week start, setting DAY_OF_WEEK to Monday moves to this week's Monday.
        // Stepping back a day lets the loop's add-then-format put Monday first and Sunday seventh.
        c.setFirstDayOfWeek(Calendar.MONDAY);
        c.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        c.add(Calendar.DAY_OF_WEEK, -1);
        List<String> cols = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            c.add(Calendar.DAY_OF_WEEK, 1);
            cols.add(DateUtil.format(c.getTimeInMillis(), "MM-dd"));
        }
        stepRecordTable.setCols(cols.toArray(new String[]{}));
    }


    private int[] loadWeekData() {
        int data[] = new int[]{0, 0, 0, 0, 0, 0, 0};
        List<StepsGoalDao.StepsGoalRecord> records = DbManager.getStepsGoalDao().getWeekRecords();
        Calendar calendar = Calendar.getInstance();
        for (StepsGoalDao.StepsGoalRecord r : records) {
            // Each record lands in slot getDayOfWeek minus 1; a later record for the same weekday
            // overwrites an earlier one, and days without records stay 0.
            calendar.setTimeInMillis(DateUtil.parseToMillis(r.date, "yyyy-MM-dd"));
            int i = DateUtil.getDayOfWeek(calendar);
            data[i - 1] = r.steps;
        }
        return data;
    }

    private void showCalorieChart() {
        float[] progress = new float[weekData.length];
        for (int i = 0; i < weekData.length; i++) {
            progress[i] = StepConvertUtil.toCalories(weekData[i]);
        }
        stepRecordTable.setRows(calorieRowGoals);
        // The average calorie value is cast to int, dropping its fraction, while the daily values
        // stay floats.
        stepRecordTable.setAvgProgress((int) StepConvertUtil.toCalories(avgValue));
        stepRecordTable.setProgress(progress);
    }


    private void showDistanceChart() {
        int[] progress = new int[weekData.length];
        for (int i = 0; i < weekData.length; i++) {
            // Distance values are halve of each day's steps, the same conversion used for the
            // average below.
            progress[i] = StepConvertUtil.halve(weekData[i]);
        }
        stepRecordTable.setRows(distanceRowGoals);
        stepRecordTable.setAvgProgress(StepConvertUtil.halve(avgValue));
        stepRecordTable.setProgress(progress);
    }

    private void showStepChart() {
        stepRecordTable.setRows(stepRowGoals);
        stepRecordTable.setAvgProgress(avgValue);
        stepRecordTable.setProgress(weekData);
    }

    public static void start(Context context, String rUrl) {
        if (context == null) return;
        Intent intent = new Intent(context, ReviewStepsRecordActivity.class);
        intent.putExtra("rurl", rUrl);
        context.startActivity(intent);
    }
}
