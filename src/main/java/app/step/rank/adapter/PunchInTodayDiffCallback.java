/*
 * Matches rows by equal step counts. A row counts as unchanged when its punchInStatus strings are
 * equal; two nulls count as equal, and null against a value counts as changed.
 */
package app.step.rank.adapter;

import android.support.v7.util.DiffUtil;

import android.support.annotation.NonNull;

import com.ralrobex.beltevio_api.bean.step.PunchInTodayBean;

public class PunchInTodayDiffCallback extends DiffUtil.ItemCallback<PunchInTodayBean> {
    @Override
    public boolean areContentsTheSame(@NonNull PunchInTodayBean oldItem, @NonNull PunchInTodayBean newItem) {
        return oldItem.punchInStatus == null
                ? newItem.punchInStatus == null
                : oldItem.punchInStatus.equals(newItem.punchInStatus);
    }

    @Override
    public boolean areItemsTheSame(@NonNull PunchInTodayBean oldItem, @NonNull PunchInTodayBean newItem) {
        return oldItem.steps == newItem.steps;
    }
}
