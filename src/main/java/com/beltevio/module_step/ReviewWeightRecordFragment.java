/*
 * Lets the user enter today's body weight and shows the current week's weights as a chart. Weights
 * are stored as text in the global DAO under "key_weight_record_" plus the date. refreshWeek fills
 * the edit box with today's value and reads seven days from the week's first day. It shows the
 * chart only if some day holds a weight above 0, and shows a no-entry text otherwise. The confirm
 * button parses the box, saves and refreshes; applyStatusBarTextColor also refreshes each time it
 * runs.
 */
package com.beltevio.module_step;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralrobex.lib_base.base.BaseFragment;
import com.beltevio.module_step.widget.ItemRecordTableView;

import app.db.DbManager;
import app.common.base.util.DateUtil;
import app.core.base.util.FloatFormatUtils;
import app.lib.common.util.KeyboardUtil;
import app.core2.util.LogUtil;
import app.step.ui.ReviewWeightFocusListener;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

@Route(path = "/step/fragment_review_weight_record")
public class ReviewWeightRecordFragment extends BaseFragment {

    public EditText weightEdit;
    public TextView noCommitText;
    public TextView curveLabelText;
    public TextView unitText;
    public ItemRecordTableView weightTable;

    /**
     * A stored value that is absent or not a float counts as 0f, which refreshWeek treats as no
     * entry.
     */
    private float getWeightOn(long mills) {
        String str = DbManager.getGlobalDao().get("key_weight_record_" + DateUtil.format(mills, "yyyy-MM-dd"));
        float re;
        try {
            re = Float.parseFloat(str);
        } catch (Exception e) {
            re = 0f;
        }
        return re;
    }

    /**
     * Walks the week the same way as the steps record: it moves back currentDayOfWeek - 1 days to
     * day 1. Day i is then reached by adding i and undone by subtracting it.
     */
    private float[] getWeekWeights() {
        Calendar calendar = Calendar.getInstance();
        int currentDayOfWeek = DateUtil.getDayOfWeek(calendar);
        float[] re = new float[7];
        calendar.add(Calendar.DATE, 1 - currentDayOfWeek);
        for (int i = 0; i < 7; i++) {
            calendar.add(Calendar.DATE, i);
            float todayWeights = getWeightOn(calendar.getTimeInMillis());
            calendar.add(Calendar.DATE, -i);
            re[i] = todayWeights;
        }
        return re;
    }

    private void refreshWeek() {
        float todayWeight = getWeightOn(System.currentTimeMillis());
        // Today's value is shown even when it is 0, formatted by FloatFormatUtils.
        weightEdit.setText(FloatFormatUtils.format(todayWeight));
        float[] weekWeight = getWeekWeights();
        boolean hasEdit = false;
        // One day above 0 is enough to show the chart, so the loop stops at the first such day.
        for (float weight : weekWeight) {
            if (weight > 0) {
                hasEdit = true;
                break;
            }
        }
        if (hasEdit) {
            noCommitText.setVisibility(View.GONE);
            curveLabelText.setVisibility(View.VISIBLE);
            unitText.setVisibility(View.VISIBLE);
            weightTable.setVisibility(View.VISIBLE);
            weightTable.setProgress(weekWeight);
        } else {
            noCommitText.setVisibility(View.VISIBLE);
            curveLabelText.setVisibility(View.GONE);
            unitText.setVisibility(View.GONE);
            weightTable.setVisibility(View.GONE);
        }
        LogUtil.d(" ======= 获取到体重 === " + Arrays.toString(weekWeight));
    }

    @Override
    public void initViews(View rootView) {
        weightEdit = rootView.findViewById(R.id.et_edit);
        TextView confirmText = rootView.findViewById(R.id.tv_confirm);
        noCommitText = rootView.findViewById(R.id.tv_no_commit);
        curveLabelText = rootView.findViewById(R.id.tv_weight_curve_label);
        unitText = rootView.findViewById(R.id.tv_weight_unit);
        weightTable = rootView.findViewById(R.id.itr_weight);
        // Fixed axis values for the chart: 0, then 40 to 100 in steps of 10.
        weightTable.setRows(new int[]{0, 40, 50, 60, 70, 80, 90, 100});
        // Tapping the edit area focuses the field and opens the soft keyboard.
        rootView.findViewById(R.id.cl_edit).setOnClickListener(v -> {
            weightEdit.requestFocus();
            KeyboardUtil.showSoftInput(weightEdit);
        });
        weightEdit.setOnFocusChangeListener(new ReviewWeightFocusListener(this));
        confirmText.setOnClickListener(v -> {
            String edit = weightEdit.getText().toString();
            // Text that does not parse as a float skips the save and resets the field to "0". A
            // parsed value is saved even if it is 0 or negative, but it counts as an entry only
            // when above 0.
            try {
                float f = Float.parseFloat(edit);
                saveWeight(f);
                refreshWeek();
            } catch (Exception e) {
                weightEdit.setText("0");
            }
        });
    }

    @Override
    public List initPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.module_step_fragment_review_weight_record;
    }

    @Override
    public void applyStatusBarTextColor() {
        super.applyStatusBarTextColor();
        refreshWeek();
    }

    /**
     * Saves under DateUtil.getToday(), while refreshWeek reads keys built with yyyy-MM-dd.
     * getToday must give the same form for the saved weight to appear.
     */
    private void saveWeight(float input) {
        DbManager.getGlobalDao().put("key_weight_record_" + DateUtil.getToday(), String.valueOf(input));
    }

    @Override
    public String getPath() {
        return "review_weight_record";
    }
}
