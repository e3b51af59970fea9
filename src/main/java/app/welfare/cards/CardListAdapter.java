/*
 * RecyclerView adapter for one grid of small cards inside a parent list. setData supplies the
 * blocks and the parent row's index. onBindViewHolder shows each block's amount, a reward-type
 * icon and a rounded background image. Clicks go to an optional CardClickListener with both the
 * parent index and the card position, which travel through view tags written at bind time and read
 * back in handleClick. CardItemDecoration adds the spacing for a two-column layout.
 */
package app.welfare.cards;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.core.App;
import app.image.ImageLoader;
import app.core2.util.DensityUtils;
import app.core.base.util.FloatFormatUtils;

import android.support.annotation.NonNull;

import com.ralrobex.beltevio_api.bean.AppIndexBean;
import com.beltevio.module_welfare.R;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class CardListAdapter extends RecyclerView.Adapter<CardListAdapter.CardViewHolder> {
    /**
     * Null until setData is called, and getItemCount then reports 0, so no bind reads it.
     */
    public List<AppIndexBean.CardInfo.Block> blocks;
    public Context context;
    /**
     * Index of the enclosing row; it is stored on every item view and passed back as the parent
     * argument on click.
     */
    public int parentPosition;

    public CardListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Static accessor that CardImageListener uses to reach the context for its fallback load.
     */
    public static Context getContext(CardListAdapter adapter) {
        return adapter.context;
    }

    @Override
    public int getItemCount() {
        return blocks == null ? 0 : blocks.size();
    }

    /**
     * This only stores the values; nothing here notifies the RecyclerView, so a refresh must be
     * triggered separately.
     */
    public void setData(List<AppIndexBean.CardInfo.Block> blocks, int parentPosition) {
        this.blocks = blocks;
        this.parentPosition = parentPosition;
    }

    @NonNull
    @Override
    public CardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        CardViewHolder holder = new CardViewHolder(LayoutInflater.from(context).inflate(R.layout.item_card_little, parent, false));
        // There is one listener per created holder, but the values it reports come from tags
        // rewritten on every bind, so a recycled view reports its current card.
        holder.itemView.setOnClickListener(this::handleClick);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull CardViewHolder holder, int position) {
        // The plain tag holds the position and the keyed tag the parent index; handleClick unboxes
        // both, so both must be set before any click can arrive.
        holder.itemView.setTag(position);
        holder.itemView.setTag(R.id.parent_position, parentPosition);
        AppIndexBean.CardInfo.Block block = blocks.get(position);
        holder.numText.setText(FloatFormatUtils.format(block.money));
        // awardType "1" selects the RMB icon; any other value, including null, selects the token
        // icon.
        if ("1".equals(block.awardType)) {
            holder.icon.setImageResource(R.mipmap.ic_rmb);
        } else {
            holder.icon.setImageResource(R.mipmap.ic_token);
        }
        // The listener swaps in the default image if block.img fails to load.
        ImageLoader.getRequestManager(context).load(block.img)
                .apply(new RequestOptions()
                        .transforms(new Transformation[]{new CenterCrop(), new RoundedCorners(context.getResources().getDimensionPixelOffset(R.dimen.card_list_radius))}))
                .listener(new CardImageListener(this, holder)).into(holder.background);
    }

    private void handleClick(View v) {
        if (this.clickListener != null) {
            // The casts rely on the tags set in onBindViewHolder: for card 3 in parent row 1, the
            // listener receives (v, 1, 3).
            this.clickListener.onItemClick(v, (Integer) v.getTag(R.id.parent_position), (Integer) v.getTag());
        }
    }

    /**
     * Holds the item_card_little views, looked up once per inflation rather than on every bind.
     */
    class CardViewHolder extends RecyclerView.ViewHolder {
        public final ImageView background;
        public final ImageView icon;
        public final TextView numText;
        public final TextView yuanText;

        public CardViewHolder(View itemView) {
            super(itemView);
            this.background = itemView.findViewById(R.id.iv_background);
            this.icon = itemView.findViewById(R.id.ic_icon);
            this.numText = itemView.findViewById(R.id.tv_num);
            this.yuanText = itemView.findViewById(R.id.tv_yuan);
        }
    }

    /**
     * parent is the value given to setData; position is the card's index within blocks.
     */
    public static interface CardClickListener {
        void onItemClick(View view, int parent, int position);
    }

    public static class CardItemDecoration extends RecyclerView.ItemDecoration {
        /**
         * Converts 10 dp to pixels once, when the decoration is created, using the application
         * instance.
         */
        public int padding = DensityUtils.dp2px(App.getInstance(), 10.0F);

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // Two columns: left items get right spacing, right items get left spacing
            if (parent.getChildAdapterPosition(view) % 2 == 0) {
                // Even positions (0, 2, 4) count as the left column and odd ones as the right, so
                // the gap between columns is the two insets together, 20 dp.
                outRect.right = padding;
            } else {
                outRect.left = padding;
            }
        }
    }

    public void setOnCardClickListener(CardClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * Null until setOnCardClickListener is called; handleClick ignores clicks until then.
     */
    public CardClickListener clickListener;
}
