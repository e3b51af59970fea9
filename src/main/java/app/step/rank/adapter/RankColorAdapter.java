/*
 * Shows WalkRankBean.Item rows in a RecyclerView, diffed by WalkRankDiffCallback2, and colors the
 * rank badge by place. ListAdapter keeps the list; getItem reads from it during binding. Each
 * holder finds its three text views once in its constructor, and onBindViewHolder fills them with
 * text and colors.
 */
package app.step.rank.adapter;

import android.content.res.ColorStateList;
import android.support.v7.recyclerview.extensions.ListAdapter;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import android.support.annotation.NonNull;

import com.ralrobex.beltevio_api.bean.step.WalkRankBean;
import com.beltevio.module_step.R;

public class RankColorAdapter extends ListAdapter<WalkRankBean.Item, RankColorAdapter.RankColorViewHolder> {

    public RankColorAdapter() {
        // Row identity and content checks come from WalkRankDiffCallback2, which matches items by
        // rank.
        super(new WalkRankDiffCallback2());
    }

    @Override
    public void onBindViewHolder(@NonNull RankColorViewHolder holder, int position) {
        // Holders are recycled, so every field shown is set again on each bind.
        WalkRankBean.Item item = getItem(position);
        holder.rankView.setText(String.valueOf(item.rank));
        holder.nicknameView.setText(item.nickname);
        holder.walkView.setText(item.walk);

        // The step text color is set on every bind even though it never changes.
        holder.walkView.setTextColor(0xFF25BEFF);

        // Each branch sets both the text color and the background tint, so a recycled holder that
        // last showed a top-three row loses its colors. For example, rank 7 falls through to the
        // last branch and gets the grey pair.
        if (1 == item.rank) {
            //第一名
            holder.rankView.setTextColor(0xFFDBAD37);
            holder.rankView.setBackgroundTintList(ColorStateList.valueOf(0xFFFFE6A6));
        } else if (2 == item.rank) {
            //第二名
            holder.rankView.setTextColor(0xFF86C6DB);
            holder.rankView.setBackgroundTintList(ColorStateList.valueOf(0xFFC7F1FF));
        } else if(3 == item.rank) {
            //第三名
            holder.rankView.setTextColor(0xFFB89B53);
            holder.rankView.setBackgroundTintList(ColorStateList.valueOf(0xFFEBCCB7));
        } else {
            // Any rank other than 1, 2 or 3 lands here, including 0 or negative values.
            holder.rankView.setTextColor(0xFFABB6B9);
            holder.rankView.setBackgroundTintList(ColorStateList.valueOf(0xFFE9F0F2));
        }


    }

    @NonNull
    @Override
    public RankColorViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing false for attach lets the parent supply layout params while RecyclerView
        // attaches the view itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.module_step_item_step_rank, parent, false);
        return new RankColorViewHolder(view);
    }

    /**
     * An inner class, so each holder also keeps a reference to its adapter.
     */
    public class RankColorViewHolder extends RecyclerView.ViewHolder {

        public final TextView rankView;
        public final TextView nicknameView;
        public final TextView walkView;

        public RankColorViewHolder(View itemView) {
            super(itemView);
            rankView = itemView.findViewById(R.id.tv_no);
            nicknameView = itemView.findViewById(R.id.tv_nick);
            walkView = itemView.findViewById(R.id.tv_step);
        }
    }
}
