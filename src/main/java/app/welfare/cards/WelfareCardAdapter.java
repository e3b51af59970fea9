/*
 * Shows the welfare card list, picking one of five row layouts from each card's style string.
 * onCreateViewHolder inflates a layout and wires row clicks, onBindViewHolder tags the row with
 * its position and fills it, and dispatchItemClick reads those tags back for the registered
 * OnItemClickListener. Ad rows are reported whenever they attach. Rank rows share an adapter-wide
 * seconds counter, started by startCountdown from the constructor and setCards, so their
 * countdowns continue from the elapsed time instead of restarting on each rebind.
 */
package app.welfare.cards;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrobex.lib_base.base.BaseActivity;
import com.ralrobex.beltevio_api.bean.AppIndexBean;
import com.beltevio.module_welfare.R;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import app.common.util.AppContextHolder;
import app.core2.util.DensityUtils;
import app.core.base.util.FloatFormatUtils;
import app.core2.util.LogUtil;
import app.core.base.util.SpHelper;
import app.image.ImageLoader;
import app.router.ServiceProviders;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 福利卡片的adapter
 */

public class WelfareCardAdapter extends RecyclerView.Adapter {

    public static final int TYPE_CARD = 0;
    public static final int TYPE_LITTLE = 1;
    public static final int TYPE_MULTIPLE = 2;
    public static final int TYPE_AD = 3;
    public static final int TYPE_RANK = 4;
    /**
     * Cast to BaseActivity whenever a countdown is registered, so it must be a BaseActivity if any
     * card has style "5".
     */
    public Context context;
    /**
     * May be null; the list then shows no rows.
     */
    public List<AppIndexBean.CardInfo> cards;
    //用于缓存小卡片的viewHolder
    public RecyclerView.RecycledViewPool viewPool;
    public OnItemClickListener clickListener;

    public void setClickListener(OnItemClickListener listener) {
        this.clickListener = listener;
    }

    public WelfareCardAdapter(Context context, List<AppIndexBean.CardInfo> cards) {
        this.context = context;
        this.cards = cards;
        viewPool = new RecyclerView.RecycledViewPool();
        startCountdown(cards);
    }

    /**
     * Put into the rank reward text at bind time; setting it does not rebind any row.
     */
    public String rankLabel;

    public void setRankLabel(String rankLabel) {
        this.rankLabel = rankLabel;
    }

    /**
     * Replaces the list and restarts the seconds counter from zero; rows refresh only when a
     * notify call follows.
     */
    public void setCards(List<AppIndexBean.CardInfo> cards) {
        this.cards = cards;
        startCountdown(cards);
    }

    @Override
    public int getItemCount() {
        return cards == null ? 0 : cards.size();
    }

    /**
     * Style "1" maps to TYPE_CARD, "2" to the little list, "3" to multiple, "4" to ad and "5" to
     * rank; any other style falls through to TYPE_AD, and a null list yields TYPE_CARD.
     */
    @Override
    public int getItemViewType(int position) {
        if (cards == null) {
            return TYPE_CARD;
        }
        if (position > cards.size()) {
            return TYPE_CARD;
        }

        String style = cards.get(position).style;
        switch (style) {
            case "1":
                return TYPE_CARD;
            case "2":
                return TYPE_LITTLE;
            case "3":
                return TYPE_MULTIPLE;
            case "4":
                return TYPE_AD;
            case "5":
                return TYPE_RANK;
        }
        return TYPE_AD;

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {

        // The row tag holds its position and child_position defaults to -1, so top-level clicks
        // report itemId -1; dispatchItemClick unboxes both tags, so they must be set before any
        // click.
        viewHolder.itemView.setTag(position);
        viewHolder.itemView.setTag(R.id.child_position, -1);
        int itemViewType = getItemViewType(position);

        LogUtil.log(" -------------- bind position " + position);

        switch (itemViewType) {
            case TYPE_AD:
                bindAdHolder((AdViewHolder) viewHolder, position);
                break;

            case TYPE_CARD:
                bindCardHolder((CardViewHolder) viewHolder, position);
                break;

            case TYPE_LITTLE:
                bindLittleHolder((LittleListViewHolder) viewHolder, position);
                break;

            case TYPE_MULTIPLE:
                bindMultipleHolder((CardViewHolder) viewHolder, position);
                break;

            case TYPE_RANK:
                bindRankHolder((RankViewHolder) viewHolder, position);
                break;
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int itemType) {
        RecyclerView.ViewHolder holder = null;

        switch (itemType) {
            case TYPE_AD:
                holder = new AdViewHolder(LayoutInflater.from(context).inflate(R.layout.item_welfare_card_ad, viewGroup, false));
                // Row clicks go through dispatchItemClick, which reads the tags set in
                // onBindViewHolder.
                holder.itemView.setOnClickListener(view -> dispatchItemClick(view));
                break;

            case TYPE_CARD:
                holder = new CardViewHolder(LayoutInflater.from(context).inflate(R.layout.item_welfare_card, viewGroup, false));
                holder.itemView.setOnClickListener(view -> dispatchItemClick(view));
                break;

            case TYPE_LITTLE:
                // The little row gets no row click; its clicks come from the inner
                // CardListAdapter, created once here and refilled at each bind.
                LittleListViewHolder holder1 = new LittleListViewHolder(LayoutInflater.from(context).inflate(R.layout.item_welfare_card_little, viewGroup, false));
                holder1.list.setRecycledViewPool(viewPool);
                holder1.list.setAdapter(new CardListAdapter(context));
                holder1.list.addItemDecoration(new CardListAdapter.CardItemDecoration());
                holder = holder1;
                break;

            case TYPE_MULTIPLE:
                // Uses CardViewHolder like TYPE_CARD, with a different layout.
                holder = new CardViewHolder(LayoutInflater.from(context).inflate(R.layout.item_welfare_card_multiple, viewGroup, false));
                holder.itemView.setOnClickListener(view -> dispatchItemClick(view));
                break;

            case TYPE_RANK:
                holder = new RankViewHolder(LayoutInflater.from(context).inflate(R.layout.item_welfare_card_rank, viewGroup, false));
                holder.itemView.setOnClickListener(view -> dispatchItemClick(view));
                break;
        }
        return holder;
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Ad rows are reported each time they attach, so scrolling one out and back reports it
        // again; NO_POSITION is skipped since the row no longer maps to a card.
        int adapterPosition = holder.getAdapterPosition();
        if (holder instanceof AdViewHolder && cards != null && adapterPosition != RecyclerView.NO_POSITION) {
            AppIndexBean.CardInfo cardInfo = cards.get(adapterPosition);
            ServiceProviders.getReportServiceProvider().reportClick(new AdapterCardParams(this, cardInfo));
        }
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        // Stops a rank row's countdown when its holder returns to the pool, so ticks stop writing
        // to a reused countdownText.
        super.onViewRecycled(holder);
        LogUtil.log(" ---------------- view recycled " + holder);
        if (holder instanceof RankViewHolder) {
            if (((RankViewHolder) holder).countdownDisposable != null) {
                ((RankViewHolder) holder).countdownDisposable.dispose();
            }
        }
    }

    /**
     * Whole seconds since the last startCountdown, counted only while a rank card exists;
     * bindRankHolder subtracts it from the card's tips.
     */
    public int elapsedSeconds = 0;
    public Disposable countdownDisposable;

    private void startCountdown(List<AppIndexBean.CardInfo> cards) {
        if (cards == null) {
            // A null list leaves any running ticker and the counter as they are.
            return;
        }
        // The old ticker is disposed first so two tickers never increment elapsedSeconds together.
        if (countdownDisposable != null) {
            countdownDisposable.dispose();
        }

        elapsedSeconds = 0;
        boolean hasRankCard = false;
        for (AppIndexBean.CardInfo cardInfo : cards) {
            if ("5".equals(cardInfo.style)) {
                hasRankCard = true;
                break;
            }
        }
        if (hasRankCard) {
            // Observable.interval emits on RxJava's computation scheduler by default, so the
            // counter is bumped off the main thread once a second.
            countdownDisposable = Observable.interval(1000, TimeUnit.MILLISECONDS).subscribe(l -> {
                elapsedSeconds++;
            });
            ((BaseActivity) context).addDisposable(countdownDisposable);
        }
    }

    private void bindRankHolder(RankViewHolder holder, int position) {
        LogUtil.log(" -------- 初始化好运榜view ------- ");
        AppIndexBean.CardInfo cardInfo = this.cards.get(position);

        holder.rankRewardText.setText(String.format(context.getString(R.string.module_welfare_rank_reward), rankLabel));
        // tips is parsed as whole seconds; a missing or non-numeric value leaves 0, which gives no
        // ticks.
        int tips = 0;
        try {
            tips = Integer.parseInt(cardInfo.tips);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Subtracting the shared elapsed time keeps the countdown going across rebinds: tips 60
        // bound 15 s after setCards gives 45.
        int countdownNum = tips - elapsedSeconds;//倒计时的秒数
        // The holder's earlier timer is disposed so a rebound holder never runs two timers on one
        // TextView.
        if (holder.countdownDisposable != null) {
            holder.countdownDisposable.dispose();
        }
        // intervalRange(0, n, 0, 1000 ms) emits 0 to n-1 starting at once; with n = 45 the text
        // shows 45, 44 and so on down to 1. A negative remainder is clamped to 0, so nothing is
        // emitted and this bind leaves the text as it was.
        holder.countdownDisposable = Observable
                .intervalRange(0L, countdownNum < 0 ? 0L : countdownNum, 0L, 1000L, TimeUnit.MILLISECONDS)
                .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(l -> {
                    holder.countdownText.setText(String.format(context.getString(R.string.this_settlement), DensityUtils.formatCountdown(AppContextHolder.getContext(), countdownNum - l)));
                });
        ((BaseActivity) context).addDisposable(holder.countdownDisposable);
        ImageLoader.getRequestManager(context).load(cardInfo.img)
                .apply(RequestOptions.circleCropTransform())
                .placeholder(R.mipmap.ic_header_def)
                .into(holder.headImage);
    }

    /**
     * Each view is set on both branches because holders are reused; leaving one out would show a
     * previous card's lock state.
     */
    private void bindCardHolder(CardViewHolder viewHolder, int position) {
        AppIndexBean.CardInfo cardInfo = this.cards.get(position);
        viewHolder.descText.setText(cardInfo.name);
        viewHolder.moneyText.setText(FloatFormatUtils.formatMoney(cardInfo.money));

        String desc = "";
        // isLock "0" means unlocked. "5" builds text from lockNum and unlockNum: lockNum 3 and
        // unlockNum 1 pass "3" and "1/3" to the format string. Any other value, null included,
        // shows tips.
        if (!"0".equals(cardInfo.isLock)) {
            if ("5".equals(cardInfo.isLock)) {
                desc = String.format(context.getString(R.string.unlock_after_scratching), String.valueOf(cardInfo.lockNum), cardInfo.unlockNum + "/" + cardInfo.lockNum);
            } else {
                desc = cardInfo.tips;
            }
            // A stored scrap style of "1" passes the lock text through
            // FloatFormatUtils.convertText; a missing preference counts as "0".
            if ("1".equals(SpHelper.getString(context, "sp_scrap_style", "0"))) {
                desc = FloatFormatUtils.convertText(desc);
            }
            viewHolder.lockText.setText(desc);
            viewHolder.topBackground.setVisibility(View.VISIBLE);
            viewHolder.lockText.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.mipmap.ic_lock), null, null, null);
        } else {
            viewHolder.lockText.setText("");
            viewHolder.topBackground.setVisibility(View.GONE);
            viewHolder.lockText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }

        // awardType "1" shows yuanText with ic_rmb; any other value, null included, hides it and
        // uses ic_token.
        if ("1".equals(cardInfo.awardType)) {
            viewHolder.yuanText.setVisibility(View.VISIBLE);
            viewHolder.icon.setImageResource(R.mipmap.ic_rmb);
        } else {
            viewHolder.yuanText.setVisibility(View.GONE);
            viewHolder.icon.setImageResource(R.mipmap.ic_token);
        }

        // The background is center-cropped, then rounded by the card_list_radius dimension, as in
        // multiple and ad rows.
        ImageLoader.getRequestManager(context)
                .load(cardInfo.img)
                .placeholder(R.mipmap.ic_card_def)
                .apply(new RequestOptions()
                        .transforms(new CenterCrop(), new RoundedCorners(context.getResources().getDimensionPixelOffset(R.dimen.card_list_radius))))
                .into(viewHolder.background);
    }

    private void bindMultipleHolder(CardViewHolder viewHolder, int position) {
        AppIndexBean.CardInfo cardInfo = this.cards.get(position);
        // Text, amount, award type and image come only from the first block; only the lock icon
        // follows the card's own isLock.
        AppIndexBean.CardInfo.Block block = cardInfo.blocks.get(0);
        viewHolder.lockText.setText(block.tips);
        viewHolder.descText.setText(block.name);
        viewHolder.moneyText.setText(FloatFormatUtils.formatMoney(block.money));
        // Unlike bindCardHolder, topBackground is left as it is, and the lock text is the block's
        // tips whether locked or not.
        if (!"0".equals(cardInfo.isLock)) {

            viewHolder.lockText.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.mipmap.ic_lock), null, null, null);

        } else {
            viewHolder.lockText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }

        if ("1".equals(block.awardType)) {
            viewHolder.yuanText.setVisibility(View.VISIBLE);
            viewHolder.icon.setImageResource(R.mipmap.ic_rmb);
        } else {
            viewHolder.yuanText.setVisibility(View.GONE);
            viewHolder.icon.setImageResource(R.mipmap.ic_token);
        }

        ImageLoader.getRequestManager(context)
                .load(block.img)
                .placeholder(R.mipmap.ic_card_def)
                .apply(new RequestOptions()
                        .transforms(new CenterCrop(), new RoundedCorners(context.getResources().getDimensionPixelOffset(R.dimen.card_list_radius))))
                .into(viewHolder.background);
    }

    private void bindLittleHolder(LittleListViewHolder viewHolder, final int viewPosition) {
        RecyclerView.Adapter adapter = viewHolder.list.getAdapter();
        if (adapter instanceof CardListAdapter) {
            CardListAdapter listAdapter = (CardListAdapter) adapter;
            // Passes this row's blocks and its outer position to the inner adapter.
            listAdapter.setData(cards.get(viewPosition).blocks, viewPosition);
            // A new listener is set at each bind to capture the current holder and viewPosition.
            // The row tags are overwritten with the callback's position and item id before
            // dispatch, so the listener receives those instead of the row position and -1.
            listAdapter.setOnCardClickListener((view, position, itemId) -> {
                LogUtil.log(" ----------- little click " + position + "  " + itemId + " ------------- " + viewPosition);
                viewHolder.itemView.setTag(position);
                viewHolder.itemView.setTag(R.id.child_position, itemId);
                dispatchItemClick(viewHolder.itemView);
            });
            adapter.notifyDataSetChanged();
        }
    }

    private void bindAdHolder(AdViewHolder viewHolder, int position) {
        AppIndexBean.CardInfo cardInfo = this.cards.get(position);

        // TextUtils.isEmpty covers null and empty names; visibility is set on both branches
        // because an earlier card may have hidden the text.
        if (TextUtils.isEmpty(cardInfo.name)) {
            viewHolder.desc.setVisibility(View.GONE);
        } else {
            viewHolder.desc.setText(cardInfo.name);
            viewHolder.desc.setVisibility(View.VISIBLE);
        }

        ImageLoader.getRequestManager(context)
                .load(cardInfo.img)
                .placeholder(R.mipmap.ic_card_def)
                .apply(new RequestOptions()
                        .transforms(new CenterCrop(), new RoundedCorners(context.getResources().getDimensionPixelOffset(R.dimen.card_list_radius))))
                .into(viewHolder.background);
    }

    private void dispatchItemClick(View view) {
        if (clickListener != null) {
            // Both tags are unboxed to int, so a view without them throws a NullPointerException;
            // with no listener the click is ignored.
            clickListener.onItemClick(view, (Integer) view.getTag(), (Integer) view.getTag(R.id.child_position));
        }
    }

    /**
     * Holder for TYPE_CARD and TYPE_MULTIPLE rows; each view is looked up once per inflated row.
     */
    class CardViewHolder extends RecyclerView.ViewHolder {
        public final ImageView background;
        public final ImageView icon;
        public final TextView moneyText;
        public final TextView yuanText;
        public final TextView descText;
        public final TextView lockText;
        public final ImageView topBackground;
        public final ImageView bottomBackground;

        public CardViewHolder(View itemView) {
            super(itemView);
            background = itemView.findViewById(R.id.iv_background);
            icon = itemView.findViewById(R.id.ic_icon);
            moneyText = itemView.findViewById(R.id.tv_num);
            yuanText = itemView.findViewById(R.id.tv_yuan);
            descText = itemView.findViewById(R.id.tv_desc);
            lockText = itemView.findViewById(R.id.tv_lock_desc);
            topBackground = itemView.findViewById(R.id.iv_background_top);
            bottomBackground = itemView.findViewById(R.id.iv_background_bottom);
        }
    }

    class LittleListViewHolder extends RecyclerView.ViewHolder {

        public final RecyclerView list;

        public LittleListViewHolder(View itemView) {
            super(itemView);
            list = itemView.findViewById(R.id.rv_card_little);
        }
    }


    class AdViewHolder extends RecyclerView.ViewHolder {
        public final ImageView background;
        public final TextView desc;

        public AdViewHolder(View itemView) {
            super(itemView);
            background = itemView.findViewById(R.id.iv_background);
            desc = itemView.findViewById(R.id.tv_desc);
        }
    }

    class RankViewHolder extends RecyclerView.ViewHolder {
        public final ImageView headImage;
        public final TextView countdownText;
        public final TextView rankRewardText;
        /**
         * Owned by the holder: replaced in bindRankHolder and disposed in onViewRecycled.
         */
        public Disposable countdownDisposable;


        public RankViewHolder(View itemView) {
            super(itemView);
            headImage = itemView.findViewById(R.id.iv_head);
            countdownText = itemView.findViewById(R.id.tv_countdown);
            rankRewardText = itemView.findViewById(R.id.tv_rank_Reward);
        }
    }

    /**
     * Adds top spacing only to the row at adapter position 0; other rows keep the base offsets.
     */
    public static class HeaderSpacingDecoration extends RecyclerView.ItemDecoration {
        /**
         * 30 dp converted to pixels once, when the decoration is created, using the context from
         * AppContextHolder.
         */
        public int topOffset = DensityUtils.dp2px(AppContextHolder.getContext(), 30.0F);

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.top = topOffset;
            }
        }
    }

    /**
     * position is the row position, or the callback's inner position for little cards; itemId is
     * -1 for top-level rows and the inner item id for little cards.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position, int itemId);
    }
}
