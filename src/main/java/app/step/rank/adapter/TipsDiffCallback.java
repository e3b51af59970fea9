package app.step.rank.adapter;

import android.support.v7.util.DiffUtil;

import b.b.a.F;

import com.ralrobex.beltevio_api.bean.step.TipsBean;

/**
 * Diff rules for TipsBean rows shown by SportVideoAdapter.
 */
public class TipsDiffCallback extends DiffUtil.ItemCallback<TipsBean> {

    @Override
    public boolean areItemsTheSame(@F TipsBean oldItem, @F TipsBean newItem) {
        return oldItem.equals(newItem);
    }

    @Override
    public boolean areContentsTheSame(@F TipsBean oldItem, @F TipsBean newItem) {
        return oldItem.url.equals(newItem.url);
    }
}
