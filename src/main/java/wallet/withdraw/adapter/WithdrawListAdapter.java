/*
 * Shows withdraw options as a RecyclerView list. Rows are diffed by WithdrawProgressDiffCallback
 * whenever a new list is submitted. Each row shows the money with a currency suffix and the coin
 * count. Its button takes its background and label from whether times is zero. Taps on the button
 * reach an optional OnItemClickListener with the row's current position and bean.
 */
package wallet.withdraw.adapter;

import android.content.Context;
import android.support.v7.recyclerview.extensions.ListAdapter;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import android.support.annotation.NonNull;

import com.ralrobex.beltevio_api.bean.wallet.WithdrawProgressBean;
import com.beltevio.module_wallet.R;

public class WithdrawListAdapter extends ListAdapter<WithdrawProgressBean, WithdrawListAdapter.WithdrawViewHolder> {

    /**
     * This stays null until setListener is called, and taps are ignored while it is null. It can
     * be swapped at any time because the click handler reads it at tap time.
     */
    private OnItemClickListener listener;

    public WithdrawListAdapter() {
        // ListAdapter uses this callback to match old and new rows by id when a list is submitted,
        // so only changed rows are rebound.
        super(new WithdrawProgressDiffCallback());
    }

    @NonNull
    @Override
    public WithdrawViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself; passing the
        // parent still gives the layout params of the inflated root.
        return new WithdrawViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.modulw_wallet_item_withdraw_list, parent, false));
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public class WithdrawViewHolder extends RecyclerView.ViewHolder {

        private final TextView limitText;
        private final TextView tokenText;
        public final TextView withdrawButton;

        public WithdrawViewHolder(View itemView) {
            super(itemView);
            limitText = itemView.findViewById(R.id.tv_withdraw_limit);
            tokenText = itemView.findViewById(R.id.tv_token);
            withdrawButton = itemView.findViewById(R.id.tv_withdraw);
            // The click handler is set once per holder rather than on each bind. It looks up the
            // position and item at tap time, so a recycled holder reports the row it currently
            // shows.
            withdrawButton.setOnClickListener(v->{
                if (listener!=null){
                    int position = getAdapterPosition();
                    // NO_POSITION means the holder is no longer bound to a row, for example while
                    // it is being removed; the tap is then dropped.
                    if (position != RecyclerView.NO_POSITION) {
                        listener.onItemClick(position, getItem(position));
                    }
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(@NonNull WithdrawViewHolder holder, int position) {
        WithdrawProgressBean bean = getItem(position);
        Context context = holder.itemView.getContext();
        // The money is joined with the currency string resource, so a money of 10 shows as 10
        // followed by that suffix.
        holder.limitText.setText(bean.money + context.getString(R.string.rmb));
        holder.tokenText.setText(String.valueOf(bean.coin));
        // Only times == 0 counts as enabled. Any other count, such as 1, selects the disabled
        // background and the alternate label.
        boolean enable = bean.times==0;
        holder.withdrawButton.setBackgroundResource(enable? R.mipmap.module_wallet_bg_withdraw_enable : R.mipmap.module_wallet_bg_withdraw_disable);
        holder.withdrawButton.setText(enable? R.string.module_wallet_withdraw : R.string.module_wallet_withdrawn_cash);
    }



    public interface OnItemClickListener {

        void onItemClick(int position, WithdrawProgressBean bean);

    }

}
