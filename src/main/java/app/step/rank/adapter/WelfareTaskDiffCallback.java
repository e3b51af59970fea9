/*
 * Diff rules for welfare tasks. Tasks with equal adId strings are the same row, and a row is
 * unchanged when Task.equals reports the two tasks equal.
 */
package app.step.rank.adapter;

import android.support.v7.util.DiffUtil;

import android.support.annotation.NonNull;

import com.ralrobex.beltevio_api.bean.task.WelfareBean.Task;

public class WelfareTaskDiffCallback extends DiffUtil.ItemCallback<Task> {


    @Override
    public boolean areItemsTheSame(@NonNull Task oldItem, @NonNull Task newItem) {
        return oldItem.adId.equals(newItem.adId);
    }

    @Override
    public boolean areContentsTheSame(@NonNull Task oldItem, @NonNull Task newItem) {
        return oldItem.equals(newItem);
    }
}
