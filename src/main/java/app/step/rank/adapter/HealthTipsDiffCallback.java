package app.step.rank.adapter;

import android.support.v7.util.DiffUtil;

import b.b.a.F;

import com.ralrobex.beltevio_api.bean.step.HealthTipsBean;

public class HealthTipsDiffCallback extends DiffUtil.ItemCallback<HealthTipsBean> {

    @Override
    public boolean areContentsTheSame(@F HealthTipsBean oldItem, @F HealthTipsBean newItem) {
        return oldItem.title.equals(newItem.title)
                && oldItem.imageResId == newItem.imageResId;
    }

    @Override
    public boolean areItemsTheSame(@F HealthTipsBean oldItem, @F HealthTipsBean newItem) {
        // A tip is identified by its url; title and image resource decide whether the row is
        // redrawn.
        return oldItem.url.equals(newItem.url);
    }
}
