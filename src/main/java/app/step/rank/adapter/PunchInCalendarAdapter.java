/*
 * Draws a month calendar grid in which each cell shows a day number and, when there is one, that
 * day's punch-in count. Cells outside the current month stay in the grid but are hidden. The
 * current day gets its own text colors and background. Rows are diffed by
 * PunchInCalendarDiffCallback.
 */
package app.step.rank.adapter;

import android.support.v7.recyclerview.extensions.ListAdapter;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import android.support.annotation.NonNull;

import com.ralrobex.beltevio_api.bean.step.PunchInCalendarBean;
import com.beltevio.module_step.R;

import java.util.Locale;

public class PunchInCalendarAdapter extends ListAdapter<PunchInCalendarBean, PunchInCalendarAdapter.PunchInCalendarViewHolder> {

    public PunchInCalendarAdapter() {
        super(new PunchInCalendarDiffCallback());
    }

    @Override
    public void onBindViewHolder(@NonNull PunchInCalendarViewHolder holder, int position) {
        PunchInCalendarBean bean = getItem(position);
        // The date is split on dashes and the third part is used, so a yyyy-MM-dd value shows its
        // day with any leading zero kept. A value with fewer than three parts throws
        // ArrayIndexOutOfBoundsException.
        String day =  bean.date.split("-")[2];

        // INVISIBLE, unlike GONE, keeps the cell's space, so the days of the current month stay
        // under the right weekday column.
        holder.itemView.setVisibility(bean.isCurrentMonth ? View.VISIBLE : View.INVISIBLE);
        holder.day.setText(day);
        // A count of 3 shows 打卡3次, and zero or less shows empty text.
        holder.punchInCount.setText(bean.punchInCount > 0 ? String.format(Locale.getDefault(), "打卡%d次", bean.punchInCount) : "");
        if (bean.isCurrentDay){
            holder.day.setTextColor(holder.itemView.getContext().getColor(R.color.module_step_calendar_today));
            holder.punchInCount.setTextColor(holder.itemView.getContext().getColor(R.color.module_step_calendar_today_punch_in));
            holder.contentLayout.setBackgroundResource(R.drawable.module_step_bg_item_date);
        } else {
            // Colors and background are reset on every bind because holders are reused. Without
            // this, a cell once bound as today would keep its highlight.
            holder.day.setTextColor(0xffffffff);
            holder.punchInCount.setTextColor(0x80ffffff);
            holder.contentLayout.setBackgroundColor(0x00000000);
        }
    }

    @NonNull
    @Override
    public PunchInCalendarViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.module_step_item_punch_in_date, parent, false);
        return new PunchInCalendarViewHolder(itemView);
    }

    public static final class PunchInCalendarViewHolder extends RecyclerView.ViewHolder{

        public final LinearLayout contentLayout;
        public final TextView day;
        public final TextView punchInCount;

        public PunchInCalendarViewHolder(@NonNull View itemView) {
            super(itemView);
            this.contentLayout = itemView.findViewById(R.id.ll_content);
            this.day = itemView.findViewById(R.id.tv_day);
            this.punchInCount = itemView.findViewById(R.id.tv_punch_in_count);
        }
    }
}
