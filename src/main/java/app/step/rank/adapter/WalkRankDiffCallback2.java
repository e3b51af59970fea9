/*
 * Tells ListAdapter how to diff rank rows: rank decides whether two items are one row, then walk
 * and nickname decide whether it must be rebound.
 */
package app.step.rank.adapter;

import android.support.v7.util.DiffUtil;

import android.support.annotation.NonNull;

import com.ralrobex.beltevio_api.bean.step.WalkRankBean;

public class WalkRankDiffCallback2 extends DiffUtil.ItemCallback<WalkRankBean.Item> {
    @Override
    public boolean areItemsTheSame(@NonNull WalkRankBean.Item oldItem, @NonNull WalkRankBean.Item newItem) {
        // A new list whose rank 1 has a different nickname counts as the same row changed, not a
        // removal and an insert.
        return oldItem.rank == newItem.rank;
    }

    @Override
    public boolean areContentsTheSame(@NonNull WalkRankBean.Item oldItem, @NonNull WalkRankBean.Item newItem) {
        // rank is already known equal here; equals is called on oldItem's walk and nickname, so
        // those must be non-null.
        return oldItem.walk.equals(newItem.walk)
                && oldItem.nickname.equals(newItem.nickname);
    }
}
