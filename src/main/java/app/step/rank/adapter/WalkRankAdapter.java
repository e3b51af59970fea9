/*
 * Shows WalkRankBean.Item rows in a RecyclerView using the same row layout and view ids as
 * RankColorAdapter, but without any per-rank coloring. ListAdapter holds the list and diffs
 * updates with WalkRankDiffCallback, while the holder finds its three text views once.
 */
package app.step.rank.adapter;

import android.support.v7.recyclerview.extensions.ListAdapter;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import android.support.annotation.NonNull;

import com.ralrobex.beltevio_api.bean.step.WalkRankBean;
import com.beltevio.module_step.R;

public class WalkRankAdapter extends ListAdapter<WalkRankBean.Item, WalkRankAdapter.WalkRankViewHolder> {

    public WalkRankAdapter() {
        // This uses WalkRankDiffCallback, a different class from the WalkRankDiffCallback2 used by
        // RankColorAdapter.
        super(new WalkRankDiffCallback());
    }

    @Override
    public void onBindViewHolder(@NonNull WalkRankViewHolder holder, int position) {
        // No colors are set here, so rows keep whatever text colors the inflated layout gives
        // them.
        WalkRankBean.Item item = getItem(position);
        holder.rankView.setText(String.valueOf(item.rank));
        holder.nicknameView.setText(item.nickname);
        holder.walkView.setText(item.walk);
    }

    @NonNull
    @Override
    public WalkRankViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.module_step_item_step_rank, parent, false);
        return new WalkRankViewHolder(view);
    }

    public class WalkRankViewHolder extends RecyclerView.ViewHolder {

        public final TextView rankView;
        public final TextView nicknameView;
        public final TextView walkView;

        public WalkRankViewHolder(View itemView) {
            super(itemView);
            rankView = itemView.findViewById(R.id.tv_no);
            nicknameView = itemView.findViewById(R.id.tv_nick);
            walkView = itemView.findViewById(R.id.tv_step);
        }
    }
}
