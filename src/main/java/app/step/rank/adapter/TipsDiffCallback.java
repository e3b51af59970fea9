/*
 * Diff rules for TipsBean lists: item identity is decided by TipsBean.equals, and unchanged
 * contents by equal url strings.
 */
package app.step.rank.adapter;

import android.support.v7.util.DiffUtil;

import android.support.annotation.NonNull;

import com.ralrobex.beltevio_api.bean.step.TipsBean;

public class TipsDiffCallback extends DiffUtil.ItemCallback<TipsBean> {

    @Override
    public boolean areItemsTheSame(@NonNull TipsBean oldItem, @NonNull TipsBean newItem) {
        return oldItem.equals(newItem);
    }

    @Override
    public boolean areContentsTheSame(@NonNull TipsBean oldItem, @NonNull TipsBean newItem) {
        return oldItem.url.equals(newItem.url);
    }
}
