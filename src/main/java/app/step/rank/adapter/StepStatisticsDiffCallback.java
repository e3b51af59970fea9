/*
 * Treats rows with equal date strings as the same day. A row stays unchanged only when
 * StepStatisticsBean.equals reports the old and new beans equal.
 */
package app.step.rank.adapter;

import android.support.v7.util.DiffUtil;

import android.support.annotation.NonNull;

import com.ralrobex.beltevio_api.bean.step.StepStatisticsBean;

public class StepStatisticsDiffCallback extends DiffUtil.ItemCallback<StepStatisticsBean> {

    @Override
    public boolean areContentsTheSame(@NonNull StepStatisticsBean oldItem, @NonNull StepStatisticsBean newItem) {
        return oldItem.equals(newItem);
    }

    @Override
    public boolean areItemsTheSame(@NonNull StepStatisticsBean oldItem, @NonNull StepStatisticsBean newItem) {
        return oldItem.date.equals(newItem.date);
    }
}
