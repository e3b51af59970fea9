/*
 * Lists daily step records, each with its date, steps, distance, calories and a completed or
 * not-completed label. Distance and calories are both derived from the step count through
 * StepConvertUtil, so a bean only needs date, steps and complete. Rows are diffed by
 * StepStatisticsDiffCallback.
 */
package app.step.rank.adapter;

import android.support.v7.recyclerview.extensions.ListAdapter;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import android.support.annotation.NonNull;

import com.ralrobex.beltevio_api.bean.step.StepStatisticsBean;
import com.beltevio.module_step.R;

import step.util.StepConvertUtil;

public class StepStatisticsAdapter extends ListAdapter<StepStatisticsBean, StepStatisticsAdapter.StepStatisticsViewHolder> {


    public StepStatisticsAdapter() {
        super(new StepStatisticsDiffCallback());
    }

    @NonNull
    @Override
    public StepStatisticsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.module_step_item_step_statistics, parent, false);
        return new StepStatisticsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull StepStatisticsViewHolder holder, int position) {
        StepStatisticsBean bean = getItem(position);
        holder.date.setText(bean.date);
        holder.steps.setText(String.valueOf(bean.steps));
        // Both texts are computed from steps at bind time rather than stored, so a change to steps
        // alone updates all three columns.
        holder.distance.setText(StepConvertUtil.toKmText(bean.steps));
        holder.calories.setText(StepConvertUtil.toCaloriesText(bean.steps));
        // The label text comes from the label view's resources, using either the complete or the
        // uncomplete string.
        holder.completeLabel.setText(holder.completeLabel.getResources().getString(
                bean.complete ? R.string.module_step_complete : R.string.module_step_uncomplete));
        // Green means complete and grey means not complete. The color is set in both cases so
        // recycled rows do not keep the other state's color.
        holder.completeLabel.setTextColor(bean.complete ? 0xff65c14b : 0xffa5b0b5);
    }

    public class StepStatisticsViewHolder extends RecyclerView.ViewHolder{

        public final TextView date;
        public final TextView steps;
        public final TextView distance;
        public final TextView calories;
        public final TextView completeLabel;

        public StepStatisticsViewHolder(View view) {
            super(view);
            this.date = view.findViewById(R.id.tv_date);
            this.steps = view.findViewById(R.id.tv_steps);
            this.distance = view.findViewById(R.id.tv_distance);
            this.calories = view.findViewById(R.id.tv_calories);
            this.completeLabel = view.findViewById(R.id.tv_complete);
        }
    }

}
