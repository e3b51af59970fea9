package app.step.rank.adapter;

import android.support.v7.util.DiffUtil;

import b.b.a.F;

import com.ralrobex.beltevio_api.bean.task.WelfareBean.Task;

public class WelfareTaskDiffCallback extends DiffUtil.ItemCallback<Task> {


    @Override
    public boolean areItemsTheSame(@F Task oldItem, @F Task newItem) {
        // Tasks are matched by adId; any difference Task.equals sees rebinds the row.
        return oldItem.adId.equals(newItem.adId);
    }

    @Override
    public boolean areContentsTheSame(@F Task oldItem, @F Task newItem) {
        return oldItem.equals(newItem);
    }
}
