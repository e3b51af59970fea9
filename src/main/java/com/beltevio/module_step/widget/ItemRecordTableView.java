/*
 * Shows a table of up to eight value labels and seven bars, inflated into this ConstraintLayout.
 * setRows stores the row values and prints them. setProgress then sets each bar's height to a
 * fraction computed against those stored values. Every gap between neighbouring values gets an
 * equal share of the height, so the scale is piecewise linear rather than proportional. setRows
 * must come before setProgress because calculateProgress reads rowValues.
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

public class ItemRecordTableView extends ConstraintLayout {

    /**
     * Eight labels and seven bars, all looked up by id right after inflation.
     */
    public TextView[] rowViews;
    public View[] progressViews;

    /**
     * The last array given to setRows, kept by reference; calculateProgress reads it as ascending,
     * its first entry mapping to 0 and its last to 1.
     */
    public int[] rowValues;

    public ItemRecordTableView(Context context) {
        super(context);
        initViews(context);
    }

    public ItemRecordTableView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public ItemRecordTableView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.module_step_item_record_table, this);

        // 初始化TextView数组
        rowViews = new TextView[8];
        rowViews[0] = findViewById(R.id.tv_row1);
        rowViews[1] = findViewById(R.id.tv_row2);
        rowViews[2] = findViewById(R.id.tv_row3);
        rowViews[3] = findViewById(R.id.tv_row4);
        rowViews[4] = findViewById(R.id.tv_row5);
        rowViews[5] = findViewById(R.id.tv_row6);
        rowViews[6] = findViewById(R.id.tv_row7);
        rowViews[7] = findViewById(R.id.tv_row8);

        // 初始化进度条视图数组
        progressViews = new View[7];
        progressViews[0] = findViewById(R.id.v_progress1);
        progressViews[1] = findViewById(R.id.v_progress2);
        progressViews[2] = findViewById(R.id.v_progress3);
        progressViews[3] = findViewById(R.id.v_progress4);
        progressViews[4] = findViewById(R.id.v_progress5);
        progressViews[5] = findViewById(R.id.v_progress6);
        progressViews[6] = findViewById(R.id.v_progress7);
    }

    // 设置行数据
    public void setRows(int[] data) {
        this.rowValues = data;
        // At most eight entries fit rowViews; each label is produced by formatCount.
        for (int i = 0; i < data.length; i++) {
            rowViews[i].setText(formatCount(data[i]));
        }
    }

    private String formatCount(int count) {
        // Below 10000 the number prints as is; otherwise integer division by 1000 drops the
        // remainder, so 9999 shows 9999 and 12345 shows 12k.
        if (count < 10000) {
            return String.valueOf(count);
        }
        return String.format("%dk", count / 1000);
    }

    /**
     * Each int is widened to float and scaled as in the float overload; at most seven entries fit
     * progressViews.
     */
    public void setProgress(int[] rows) {
        for (int i = 0; i < rows.length; i++) {
            View view = progressViews[i];
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) view.getLayoutParams();
            // The bar's 0-1 weight goes into params.matchConstraintPercentHeight.
            params.matchConstraintPercentHeight = calculateProgress((float) rows[i]);
            // Setting the params again makes the bar lay out with its new height.
            view.setLayoutParams(params);
        }
    }

    public void setProgress(float[] rows) {
        for (int i = 0; i < rows.length; i++) {
            View view = progressViews[i];
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) view.getLayoutParams();
            params.matchConstraintPercentHeight = calculateProgress(rows[i]);
            view.setLayoutParams(params);
        }
    }

    /**
     * 线性计算进度值
     *
     * @param current 当前行所代表的值
     * @return 0-1的权重值
     */
    private float calculateProgress(float current) {
        // 检查是否超过最大值
        if (current >= rowValues[rowValues.length - 1]) {
            // Values at or above the last row fill the bar completely, and values at or below the
            // first leave it empty.
            return 1.0f;
        }
        // 检查是否小于最小值
        if (current <= rowValues[0]) {
            return 0.0f;
        }

        // 遍历数组寻找当前值所在区间
        for (int i = 1; i < rowValues.length; i++) {
            if (current < rowValues[i]) {
                // 计算区间内的比例
                int lower = rowValues[i - 1];
                int upper = rowValues[i];
                // current is a float, so the division is done in float even though both bounds are
                // ints.
                float rangeRatio = (current - lower) / (upper - lower);

                // 将比例转换为数组区间的位置
                float sectionSize = 100f / (rowValues.length - 1);
                float sectionProgress = rangeRatio * sectionSize;
                float baseProgress = (i - 1) * sectionSize;

                // 转换为0-1之间的权重值
                return (baseProgress + sectionProgress) / 100f;
            }
        }
        // Reached only if no row value lies above current after the two end checks.
        return 0f;
    }
}
