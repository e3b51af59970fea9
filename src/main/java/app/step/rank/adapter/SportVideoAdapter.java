/*
 * Lists sport videos as a title over an image loaded from the item's img through ImageLoader.
 * Tapping a row passes the item's url to RouteNavigator.openWebView. Each holder gets its own
 * TipsClickListener, which finds the item by position at tap time through getItemAt. Rows are
 * diffed with TipsDiffCallback.
 */
package app.step.rank.adapter;

import android.support.v7.recyclerview.extensions.ListAdapter;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import android.support.annotation.NonNull;

import com.ralrobex.beltevio_api.bean.step.TipsBean;
import com.beltevio.module_step.R;

import app.image.ImageLoader;

public class SportVideoAdapter extends ListAdapter<TipsBean, SportVideoAdapter.SportVideoViewHolder> {

    public SportVideoAdapter() {
        super(new TipsDiffCallback());
    }

    /**
     * Returns the item now at position as an Object for TipsClickListener, which casts it to
     * TipsBean.
     */
    public static Object getItemAt(SportVideoAdapter adapter, int position) {
        return adapter.getItem(position);
    }

    @NonNull
    @Override
    public SportVideoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.module_step_item_sport_video, parent, false);
        return new SportVideoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SportVideoViewHolder holder, int position) {
        TipsBean bean = getItem(position);
        holder.title.setText(bean.title);
        ImageLoader.withView(holder.image).load(bean.img).into(holder.image);
    }

    class SportVideoViewHolder extends RecyclerView.ViewHolder {

        public final TextView title;
        public final ImageView image;

        public SportVideoViewHolder(View view) {
            super(view);
            this.title = view.findViewById(R.id.tv_title);
            this.image = view.findViewById(R.id.iv_image);
            // The listener is set once on the whole row when the holder is created, not on each
            // bind, so it must read the position when the row is tapped.
            view.setOnClickListener(new TipsClickListener(this, SportVideoAdapter.this));
        }
    }
}
