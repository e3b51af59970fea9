/*
 * Tells ListAdapter how to compare withdraw progress beans. Rows are the same item when their ids
 * are equal, and they are unchanged when the beans are equal by equals.
 */
package wallet.withdraw.adapter;

import android.support.v7.util.DiffUtil;

import android.support.annotation.NonNull;

import com.ralrobex.beltevio_api.bean.wallet.WithdrawProgressBean;

public class WithdrawProgressDiffCallback extends DiffUtil.ItemCallback<WithdrawProgressBean>{

    @Override
    public boolean areItemsTheSame(@NonNull WithdrawProgressBean oldItem, @NonNull WithdrawProgressBean newItem) {
        // This calls equals on the old item's id, so a null id there throws.
        return oldItem.id.equals(newItem.id);
    }

    @Override
    public boolean areContentsTheSame(@NonNull WithdrawProgressBean oldItem, @NonNull WithdrawProgressBean newItem) {
        // When this returns false, the adapter rebinds the row in place rather than treating it as
        // a new item.
        return oldItem.equals(newItem);
    }
}
