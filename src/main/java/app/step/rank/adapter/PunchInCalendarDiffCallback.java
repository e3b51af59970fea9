/*
 * Matches calendar cells by their date string. A cell counts as unchanged when its month flag,
 * today flag and punch-in count are all equal, so a new count rebinds only that day.
 */
package app.step.rank.adapter;

import android.support.v7.util.DiffUtil;

import android.support.annotation.NonNull;

import com.ralrobex.beltevio_api.bean.step.PunchInCalendarBean;

public class PunchInCalendarDiffCallback extends DiffUtil.ItemCallback<PunchInCalendarBean> {
    @Override
    public boolean areContentsTheSame(@NonNull PunchInCalendarBean oldItem, @NonNull PunchInCalendarBean newItem) {
        return oldItem.isCurrentMonth == newItem.isCurrentMonth
                && oldItem.isCurrentDay == newItem.isCurrentDay
                && oldItem.punchInCount == newItem.punchInCount;
    }

    @Override
    public boolean areItemsTheSame(@NonNull PunchInCalendarBean oldItem, @NonNull PunchInCalendarBean newItem) {
        return oldItem.date.equals(newItem.date);
    }
}
