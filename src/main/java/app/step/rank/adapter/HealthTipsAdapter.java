/*
 * Lists health tips as a title with a local image. Tapping a tip's image passes its url to
 * RouteNavigator.openWebView. Rows are diffed with HealthTipsDiffCallback. The holder's click
 * listener looks up the item through getItemAt at click time, so the url matches the row's current
 * place in the list.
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

import com.ralrobex.beltevio_api.bean.step.HealthTipsBean;
import com.beltevio.module_step.R;

import app.router.RouteNavigator;

public class HealthTipsAdapter extends ListAdapter<HealthTipsBean, HealthTipsAdapter.HealthTipsViewHolder> {

    public HealthTipsAdapter() {
        super(new HealthTipsDiffCallback());
    }

    /**
     * Returns the item now at position as an Object; the caller casts it back to HealthTipsBean.
     */
    public static Object getItemAt(HealthTipsAdapter adapter, int position) {
        return adapter.getItem(position);
    }

    @Override
    public void onBindViewHolder(@NonNull HealthTipsViewHolder holder, int position) {
        HealthTipsBean bean = getItem(position);
        holder.title.setText(bean.title);
        // imageResId is a drawable resource id, so the image comes from the app's own resources.
        holder.image.setImageResource(bean.imageResId);
    }

    @NonNull
    @Override
    public HealthTipsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.module_step_item_health_tips, parent, false);
        return new HealthTipsViewHolder(view);
    }

    public class HealthTipsViewHolder extends RecyclerView.ViewHolder {

        public final TextView title;
        public final ImageView image;

        public HealthTipsViewHolder(View view) {
            super(view);
            this.title = view.findViewById(R.id.tv_title);
            this.image = view.findViewById(R.id.image);
            image.setOnClickListener(v -> {
                // NO_POSITION means the row was removed or its position is not known yet, so the
                // tap is ignored.
                if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                    RouteNavigator.openWebView(((HealthTipsBean) getItemAt(HealthTipsAdapter.this, getAdapterPosition())).url, "", "");
                }
            });
        }
    }
}
