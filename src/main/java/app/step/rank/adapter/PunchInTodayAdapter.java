/*
 * Shows today's step count with a punch-in button whose look depends on a status string. Tapping
 * an open button passes the step count to a listener, which the caller sets with setListener. The
 * holder's click handler reads the current item through getItemAt at tap time and calls the
 * listener only for status "2". Rows are diffed by PunchInTodayDiffCallback.
 */
package app.step.rank.adapter;

import android.support.v7.recyclerview.extensions.ListAdapter;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import android.support.annotation.NonNull;

import com.ralrobex.beltevio_api.bean.step.PunchInTodayBean;
import com.beltevio.module_step.R;

public class PunchInTodayAdapter extends ListAdapter<PunchInTodayBean, PunchInTodayAdapter.PunchInTodayViewHolder> {

    /**
     * May be null, in which case taps are ignored.
     */
    public OnPunchInClickListener listener;

    public PunchInTodayAdapter(){
        super(new PunchInTodayDiffCallback());
    }

    public static Object getItemAt(PunchInTodayAdapter adapter, int position) {
        return adapter.getItem(position);
    }

    @NonNull
    @Override
    public PunchInTodayViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.module_step_item_punch_in_date_today, parent, false);
        return new PunchInTodayViewHolder(view);
    }

    public void setListener(OnPunchInClickListener listener){
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull PunchInTodayViewHolder holder, int position) {
        PunchInTodayBean bean = getItem(position);
        holder.steps.setText(String.valueOf(bean.steps));
        // Status "1" shows the greyed clocked-in label and "2" the colored punch-in button. Any
        // other value, null included, shows the greyed not-complete label.
        if ("1".equals(bean.punchInStatus)) {
            // Each branch sets the card color, text color and text, so a reused holder shows
            // nothing left over from its last status.
            holder.punchInCard.setCardBackgroundColor(0xffdfe7eb);
            holder.punchInText.setTextColor(0xffa7b2b7);
            holder.punchInText.setText(R.string.module_step_clocked_in);
        } else if ("2".equals(bean.punchInStatus)){
            holder.punchInCard.setCardBackgroundColor(holder.itemView.getContext().getColor(R.color.module_step_punch_in_btn));
            holder.punchInText.setTextColor(0xffffffff);
            holder.punchInText.setText(R.string.module_step_punch_in);
        } else {
            holder.punchInCard.setCardBackgroundColor(0xffdfe7eb);
            holder.punchInText.setTextColor(0xffa7b2b7);
            holder.punchInText.setText(R.string.module_step_not_complete);
        }
    }

    public interface OnPunchInClickListener{

        /**
         * Receives the steps of the tapped item.
         */
        void onPunchInClick(int step);
    }

    public final class PunchInTodayViewHolder extends RecyclerView.ViewHolder {

        public final TextView steps;
        public final CardView punchInCard;
        public final TextView punchInText;

        public PunchInTodayViewHolder(View view) {
            super(view);
            steps = view.findViewById(R.id.tv_step);
            punchInCard = view.findViewById(R.id.cv_punch_in);
            punchInText = view.findViewById(R.id.tv_punch_in);
            punchInCard.setOnClickListener(v -> {
                // Skips taps on a row that was removed or is not laid out yet.
                if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                PunchInTodayBean bean = (PunchInTodayBean) getItemAt(PunchInTodayAdapter.this, getAdapterPosition());
                // Only status "2" reaches the listener; a tap on a row with status "1" does
                // nothing even when a listener is set.
                if (listener != null && "2".equals(bean.punchInStatus)){
                    listener.onPunchInClick(bean.steps);
                }
            });
        }
    }
}
