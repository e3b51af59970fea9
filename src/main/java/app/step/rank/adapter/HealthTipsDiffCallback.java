/*
 * Treats two tips as the same row when their url strings are equal. It skips the rebind when the
 * title and the image resource id are both unchanged. A null url or title in oldItem makes the
 * equals call throw.
 */
package app.step.rank.adapter;

import android.support.v7.util.DiffUtil;

import android.support.annotation.NonNull;

import com.ralrobex.beltevio_api.bean.step.HealthTipsBean;

public class HealthTipsDiffCallback extends DiffUtil.ItemCallback<HealthTipsBean> {

    @Override
    public boolean areContentsTheSame(@NonNull HealthTipsBean oldItem, @NonNull HealthTipsBean newItem) {
        return oldItem.title.equals(newItem.title)
                && oldItem.imageResId == newItem.imageResId;
    }

    @Override
    public boolean areItemsTheSame(@NonNull HealthTipsBean oldItem, @NonNull HealthTipsBean newItem) {
        return oldItem.url.equals(newItem.url);
    }
}
