/*
 * Diff rules for walk ranking rows. Rows with the same rank number are the same row, and a row is
 * unchanged when its walk and nickname strings both match.
 */
package app.step.rank.adapter;

import android.support.v7.util.DiffUtil;

import android.support.annotation.NonNull;

import com.ralrobex.beltevio_api.bean.step.WalkRankBean;

public class WalkRankDiffCallback extends DiffUtil.ItemCallback<WalkRankBean.Item> {

    @Override
    public boolean areItemsTheSame(@NonNull WalkRankBean.Item oldItem, @NonNull WalkRankBean.Item newItem) {
        return oldItem.rank == newItem.rank;
    }

    @Override
    public boolean areContentsTheSame(@NonNull WalkRankBean.Item oldItem, @NonNull WalkRankBean.Item newItem) {
        return oldItem.walk.equals(newItem.walk) && oldItem.nickname.equals(newItem.nickname);
    }
}
