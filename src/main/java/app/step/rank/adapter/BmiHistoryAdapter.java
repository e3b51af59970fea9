/*
 * Shows a list of BMI records, one row per record, as date, height, weight and BMI text. Lists
 * handed to the ListAdapter are diffed with BmiHistoryDiffCallback, so only changed rows are
 * rebound. onCreateViewHolder inflates the row layout, the holder caches its four text views once,
 * and onBindViewHolder fills them from getItem.
 */
package app.step.rank.adapter;

import android.support.v7.recyclerview.extensions.ListAdapter;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import android.support.annotation.NonNull;

import com.beltevio.module_step.R;

import app.data.dao.BmiDao.BmiRecord;

public class BmiHistoryAdapter extends ListAdapter<BmiRecord, BmiHistoryAdapter.BmiHistoryViewHolder> {


    public BmiHistoryAdapter() {
        // The diff callback decides which rows moved or changed each time a new list is submitted.
        super(new BmiHistoryDiffCallback());
    }

    @Override
    public void onBindViewHolder(@NonNull BmiHistoryViewHolder holder, int position) {
        BmiRecord record = getItem(position);
        holder.date.setText(record.date);
        // Numeric fields go through String.valueOf before they reach setText.
        holder.height.setText(String.valueOf(record.height));
        holder.weight.setText(String.valueOf(record.weight));
        holder.bmi.setText(record.bmi);
    }

    @NonNull
    @Override
    public BmiHistoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.module_step_item_bmi_history, parent, false);
        return new BmiHistoryViewHolder(itemView);
    }


    public static final class BmiHistoryViewHolder extends RecyclerView.ViewHolder {
        public final TextView date;
        public final TextView height;
        public final TextView weight;
        public final TextView bmi;

        public BmiHistoryViewHolder(@NonNull View itemView) {
            super(itemView);
            // Views are looked up once here and kept in final fields, so binding never calls
            // findViewById.
            this.date = itemView.findViewById(R.id.tv_date);
            this.height = itemView.findViewById(R.id.tv_height);
            this.weight = itemView.findViewById(R.id.tv_weight);
            this.bmi = itemView.findViewById(R.id.tv_bmi);
        }
    }
}
