package app.step.rank.adapter;

import android.support.v7.util.DiffUtil;

import b.b.a.F;

import com.ralrobex.beltevio_api.bean.step.StepStatisticsBean;

public class StepStatisticsDiffCallback extends DiffUtil.ItemCallback<StepStatisticsBean> {

    @Override
    public boolean areContentsTheSame(@F StepStatisticsBean oldItem, @F StepStatisticsBean newItem) {
        return oldItem.equals(newItem);
    }

    @Override
    public boolean areItemsTheSame(@F StepStatisticsBean oldItem, @F StepStatisticsBean newItem) {
        // Rows are matched by date; content change relies on StepStatisticsBean.equals, so fields
        // it ignores never trigger a rebind.
        return oldItem.date.equals(newItem.date);
    }
}
