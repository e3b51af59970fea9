/*
 * Tells the list differ that two BMI records are the same row when their ids match. A row needs no
 * rebind when its date, height and weight all match.
 */
package app.step.rank.adapter;

import android.support.v7.util.DiffUtil;

import android.support.annotation.NonNull;

import app.data.dao.BmiDao.BmiRecord;

public class BmiHistoryDiffCallback extends DiffUtil.ItemCallback<BmiRecord> {

    @Override
    public boolean areContentsTheSame(@NonNull BmiRecord oldItem, @NonNull BmiRecord newItem) {
        return oldItem.date.equals(newItem.date) && oldItem.height == newItem.height
                && oldItem.weight == newItem.weight;
    }

    @Override
    public boolean areItemsTheSame(@NonNull BmiRecord oldItem, @NonNull BmiRecord newItem) {
        return oldItem.id == newItem.id;
    }
}
