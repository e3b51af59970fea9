/*
 * Shows the current week's steps, calories and kilometres as totals, daily averages and three
 * charts, with no presenter. Each day's steps are read from the global DAO under
 * "key_sport_record_" plus the date as yyyy-MM-dd; StepConvertUtil derives calories and kilometres
 * from those counts. initViews fixes each chart's axis rows, and applyStatusBarTextColor rebuilds
 * every figure through refreshWeek each time it runs.
 */
package com.beltevio.module_step;

import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralrobex.lib_base.base.BaseFragment;
import com.beltevio.module_step.widget.ItemRecordTableView;

import app.db.DbManager;
import app.common.base.util.DateUtil;
import step.util.StepConvertUtil;

import java.util.Calendar;
import java.util.List;

@Route(path = "/step/fragment_review_walk_record")
public class ReviewWalkRecordFragment extends BaseFragment {

    public TextView totalStepsText;
    public TextView averageStepsText;
    public ItemRecordTableView stepsTable;
    public TextView totalCaloriesText;
    public TextView averageCaloriesText;
    public ItemRecordTableView caloriesTable;
    public TextView totalKmText;
    public TextView averageKmText;
    public ItemRecordTableView kmTable;

    /**
     * A stored value that is absent or not an integer makes parseInt throw, and the day counts as
     * 0 steps.
     */
    private int getStepsOn(long mills) {
        String str = DbManager.getGlobalDao().get("key_sport_record_" + DateUtil.format(mills, "yyyy-MM-dd"));
        int re;
        try {
            re = Integer.parseInt(str);
        } catch (Exception e) {
            re = 0;
        }
        return re;
    }

    /**
     * Returns seven counts starting from day 1 of the week as DateUtil numbers it. Moving back
     * currentDayOfWeek - 1 days reaches that day; for example, when today is day 3 the calendar
     * moves back 2 days. Days after today are looked up too, and with nothing stored they read 0.
     */
    private int[] getWeekSteps() {
        Calendar calendar = Calendar.getInstance();
        int currentDayOfWeek = DateUtil.getDayOfWeek(calendar);
        int[] re = new int[7];
        calendar.add(Calendar.DATE, 1 - currentDayOfWeek);
        for (int i = 0; i < 7; i++) {
            // Day i is reached by adding i and undone by subtracting i, so the calendar is back on
            // the week's first day before each iteration.
            calendar.add(Calendar.DATE, i);
            int todaySteps = getStepsOn(calendar.getTimeInMillis());
            calendar.add(Calendar.DATE, -i);
            re[i] = todaySteps;
        }
        return re;
    }

    private void refreshWeek() {
        int[] weekSteps = getWeekSteps();
        Calendar instance = Calendar.getInstance();
        int currentDayOfWeek = DateUtil.getDayOfWeek(instance);
        // 累计步数
        int total = 0;
        for (int weekStep : weekSteps) {
            total += weekStep;
        }
        // The average spreads the week's total over the days so far, today included. For example,
        // 9000 steps on day 3 gives 3000. It relies on getDayOfWeek returning at least 1.
        int average = total / currentDayOfWeek;

        totalStepsText.setText(String.valueOf(total));
        averageStepsText.setText(getString(R.string.module_step_average_steps, average));
        stepsTable.setProgress(weekSteps);

        // Each day's value comes from StepConvertUtil.toCalories and feeds the calories chart.
        float[] kcals = new float[7];
        for (int i = 0; i < weekSteps.length; i++) {
            kcals[i] = StepConvertUtil.toCalories(weekSteps[i]);
        }
        // Total and average calories are converted from the step totals, not summed from kcals.
        totalCaloriesText.setText(StepConvertUtil.toCaloriesText(total));
        averageCaloriesText.setText(getString(R.string.module_step_average_calories, StepConvertUtil.toCaloriesText(average)));
        caloriesTable.setProgress(kcals);

        // Daily kilometres for the chart. The total and average are again converted from step
        // totals.
        float[] km = new float[7];
        for (int i = 0; i < weekSteps.length; i++) {
            km[i] = StepConvertUtil.toKm(weekSteps[i]);
        }
        totalKmText.setText(StepConvertUtil.toKmText(total));
        averageKmText.setText(getString(R.string.module_step_average_km, StepConvertUtil.toKmText(average)));
        kmTable.setProgress(km);
    }

    @Override
    public void initViews(View rootView) {
        totalStepsText = rootView.findViewById(R.id.tv_total_steps);
        averageStepsText = rootView.findViewById(R.id.tv_average_steps);
        stepsTable = rootView.findViewById(R.id.irt_steps);
        // Fixed axis values for the steps chart, 0 to 14000 in steps of 2000. The calorie and
        // kilometre charts below get their own fixed scales.
        stepsTable.setRows(new int[]{0, 2000, 4000, 6000, 8000, 10000, 12000, 14000});
        totalCaloriesText = rootView.findViewById(R.id.tv_total_calories);
        averageCaloriesText = rootView.findViewById(R.id.tv_average_calories);
        caloriesTable = rootView.findViewById(R.id.irt_calories);
        caloriesTable.setRows(new int[]{0, 250, 500, 750, 1000, 1250, 1500, 1750});
        totalKmText = rootView.findViewById(R.id.tv_total_km);
        averageKmText = rootView.findViewById(R.id.tv_average_km);
        kmTable = rootView.findViewById(R.id.irt_km);
        kmTable.setRows(new int[]{0, 1, 2, 3, 4, 5, 6, 7});
    }

    @Override
    public List initPresenter() {
        // Returns no presenter; this page reads the DAO directly.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.module_step_fragment_review_walk_record;
    }

    @Override
    public void applyStatusBarTextColor() {
        super.applyStatusBarTextColor();
        refreshWeek();
    }

    @Override
    public String getPath() {
        return "review_walk_record";
    }
}
