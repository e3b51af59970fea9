package app.step.rank.adapter;

import android.support.v7.util.DiffUtil;

import b.b.a.F;

import com.ralrobex.beltevio_api.bean.step.PunchInCalendarBean;

public class PunchInCalendarDiffCallback extends DiffUtil.ItemCallback<PunchInCalendarBean> {
    @Override
    public boolean areContentsTheSame(@F PunchInCalendarBean oldItem, @F PunchInCalendarBean newItem) {
        return oldItem.isCurrentMonth == newItem.isCurrentMonth
                && oldItem.isCurrentDay == newItem.isCurrentDay
                && oldItem.punchInCount == newItem.punchInCount;
    }

    @Override
    public boolean areItemsTheSame(@F PunchInCalendarBean oldItem, @F PunchInCalendarBean newItem) {
        // Days are identified by their date string; month, today flag and punch-in count decide
        // whether the cell rebinds.
        return oldItem.date.equals(newItem.date);
    }
}
