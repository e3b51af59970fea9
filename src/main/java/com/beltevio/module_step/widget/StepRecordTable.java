/*
 * Draws a step chart as a ConstraintLayout with five axis labels, seven column labels, seven bars
 * and seven average markers, all inflated from one layout. Call setRows first: it stores the
 * ascending axis values that computeProgress uses to turn a step count into a height fraction from
 * 0 to 1. Each bar or marker is sized by writing that fraction into matchConstraintPercentHeight,
 * so the axis labels stay evenly spaced even when their values are not.
 */
package com.beltevio.module_step.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.beltevio.module_step.R;

public class StepRecordTable extends ConstraintLayout {

    /**
     * Fixed sizes: 5 row labels and 7 entries in each column array. The setters index into them
     * directly, so longer input arrays throw.
     */
    public TextView[] rowLabels;
    public TextView[] colLabels;
    public View[] progressViews;
    public View[] avgProgressViews;

    /**
     * Axis values from setRows, expected in ascending order; null until setRows runs.
     */
    public int[] rowValues;


    public StepRecordTable(Context context) {
        super(context);
        initViews(context);
    }

    public StepRecordTable(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public StepRecordTable(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * All three constructors route here, so the view arrays are filled however the view is
     * created.
     */
    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.module_step_step_record_table, this);
        // rows
        rowLabels = new TextView[5];
        rowLabels[0] = findViewById(R.id.tv_row1);
        rowLabels[1] = findViewById(R.id.tv_row2);
        rowLabels[2] = findViewById(R.id.tv_row3);
        rowLabels[3] = findViewById(R.id.tv_row4);
        rowLabels[4] = findViewById(R.id.tv_row5);
        // cols
        colLabels = new TextView[7];
        colLabels[0] = findViewById(R.id.tv_col1);
        colLabels[1] = findViewById(R.id.tv_col2);
        colLabels[2] = findViewById(R.id.tv_col3);
        colLabels[3] = findViewById(R.id.tv_col4);
        colLabels[4] = findViewById(R.id.tv_col5);
        colLabels[5] = findViewById(R.id.tv_col6);
        colLabels[6] = findViewById(R.id.tv_col7);
        // progress
        progressViews = new View[7];
        progressViews[0] = findViewById(R.id.v_progress1);
        progressViews[1] = findViewById(R.id.v_progress2);
        progressViews[2] = findViewById(R.id.v_progress3);
        progressViews[3] = findViewById(R.id.v_progress4);
        progressViews[4] = findViewById(R.id.v_progress5);
        progressViews[5] = findViewById(R.id.v_progress6);
        progressViews[6] = findViewById(R.id.v_progress7);
        // avg progress
        avgProgressViews = new View[7];
        avgProgressViews[0] = findViewById(R.id.v_avg_progress1);
        avgProgressViews[1] = findViewById(R.id.v_avg_progress2);
        avgProgressViews[2] = findViewById(R.id.v_avg_progress3);
        avgProgressViews[3] = findViewById(R.id.v_avg_progress4);
        avgProgressViews[4] = findViewById(R.id.v_avg_progress5);
        avgProgressViews[5] = findViewById(R.id.v_avg_progress6);
        avgProgressViews[6] = findViewById(R.id.v_avg_progress7);
    }

    /**
     * Values of 10000 and up are shown in thousands using integer division, so 12345 becomes
     * "12k", while 8000 stays "8000".
     */
    private String formatCount(int count) {
        if (count < 10000) {
            return String.valueOf(count);
        }
        return String.format("%dk", count / 1000);
    }

    /**
     * Maps a count onto evenly spaced axis bands and interpolates within its band. With rowValues
     * {0, 2000, 4000, 6000, 8000}, maxValueIdx is 4 and each band is 25%. A count of 3000 first
     * falls below 4000 at i=2, so compareIdx is 1 and percent is (3000-2000)/2000 = 0.5, giving
     * (25 + 12.5)/100 = 0.375. Counts at or above the last value clamp to 1, and counts at or
     * below the first clamp to 0.
     */
    private float computeProgress(float count) {
        int maxValueIdx = rowValues.length - 1;
        if (count >= rowValues[maxValueIdx]) {  // >= max
            return 1f;
        } else if (count <= rowValues[0]) {     // <= min
            return 0;
        }

        int compareIdx = 0;
        float percent = 0;
        for (int i = 1; i < rowValues.length; i++) {
            int valueI = rowValues[i];
            if (count < valueI) {
                // 小于一定区间, 计算百分比
                compareIdx = i - 1;
                int lastValue = rowValues[compareIdx];
                // Uses float division because count is a float. Here count is at least lastValue
                // and below valueI, so the divisor is positive and percent stays in [0, 1).
                percent = (count - lastValue) / (valueI - lastValue);
                break;
            }
        }
        float item = 100f / maxValueIdx;
        return (compareIdx * item + item * percent) / 100f;
    }

    /**
     * 设置各列的progress
     */
    public void setProgress(int[] deltas) {
        // Bar i gets the height for deltas[i]; columns beyond the array's length keep their
        // previous height.
        for (int i = 0; i < deltas.length; i++) {
            View view = progressViews[i];
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) view.getLayoutParams();
            lp.matchConstraintPercentHeight = computeProgress(deltas[i]);
            view.setLayoutParams(lp);
        }
    }

    /**
     * Same as the int overload, but fractional counts are interpolated without rounding.
     */
    public void setProgress(float[] progress) {
        for (int i = 0; i < progress.length; i++) {
            View view = progressViews[i];
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) view.getLayoutParams();
            lp.matchConstraintPercentHeight = computeProgress(progress[i]);
            view.setLayoutParams(lp);
        }
    }

    /**
     * 设置各列的v_avg_progress
     */
    public void setAvgProgress(int accumulate) {
        // Every column gets the same height from the one value passed in, so the markers line up
        // at a single level.
        for (int i = 0; i < avgProgressViews.length; i++) {
            View view = avgProgressViews[i];
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) view.getLayoutParams();
            lp.matchConstraintPercentHeight = computeProgress(accumulate);
            view.setLayoutParams(lp);
        }
    }

    /**
     * Column i shows cols[i]; at most seven entries.
     */
    public void setCols(String[] cols) {
        for (int i = 0; i < cols.length; i++) {
            TextView view = colLabels[i];
            view.setText(cols[i]);
        }
    }

    public void setRows(int[] rows) {
        // Stored before the labels are written, so later setProgress and setAvgProgress calls use
        // these bounds.
        this.rowValues = rows;
        for (int i = 0; i < rows.length; i++) {
            TextView view = rowLabels[i];
            view.setText(formatCount(rows[i]));
        }
    }
}
