/*
 * Lists up to 30 recent days of steps, each marked by whether it met that day's goal. initView
 * reads the records synchronously on the calling thread, maps them to beans in loadStatistics and
 * hands the list to the adapter once.
 */
package com.beltevio.module_step;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.ralrobex.lib_base.base.BaseActivity;
import com.ralrobex.beltevio_api.bean.step.StepStatisticsBean;

import app.db.DbManager;
import app.data.dao.StepsGoalDao;
import app.step.rank.adapter.StepStatisticsAdapter;

import java.util.ArrayList;
import java.util.List;

public class ReviewStepStatisticsActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.module_step_activity_review_step_statistics;
    }

    @Override
    public void initView() {
        tvTitle.setText(R.string.module_step_steps_statistics);
        RecyclerView rvStepStatistics = findViewById(R.id.rv_step_statistics);
        StepStatisticsAdapter adapter = new StepStatisticsAdapter();
        rvStepStatistics.setAdapter(adapter);
        adapter.submitList(loadStatistics());
    }

    @Override
    public List initPresenter() {
        return null;
    }

    private List<StepStatisticsBean> loadStatistics() {
        // Order and count follow getRecentRecords; fewer than 30 stored days give a shorter list,
        // none gives an empty one.
        List<StepsGoalDao.StepsGoalRecord> records = DbManager.getStepsGoalDao().getRecentRecords(30);
        List<StepStatisticsBean> list = new ArrayList<>();
        for (StepsGoalDao.StepsGoalRecord r : records) {
            StepStatisticsBean bean = new StepStatisticsBean();
            bean.date = r.date;
            bean.steps = r.steps;
            // Reaching the goal counts: 6000 steps against a 6000 goal is complete, 5999 is not.
            bean.complete = bean.steps >= r.stepsGoal;
            list.add(bean);
        }
        return list;
    }

    public static void start(Context context, String rUrl) {
        if (context == null) return;
        Intent intent = new Intent(context, ReviewStepStatisticsActivity.class);
        intent.putExtra("rurl", rUrl);
        context.startActivity(intent);
    }
}
