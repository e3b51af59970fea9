/*
 * Passes a sport video item's url to RouteNavigator.openWebView when its row is tapped. It keeps
 * the holder and the adapter and reads the holder's current position at click time. It ignores
 * NO_POSITION and looks the item up through SportVideoAdapter.getItemAt.
 */
package app.step.rank.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ralrobex.beltevio_api.bean.step.TipsBean;

import app.router.RouteNavigator;
import app.step.rank.adapter.SportVideoAdapter.SportVideoViewHolder;

public class TipsClickListener implements View.OnClickListener{

    public final SportVideoViewHolder holder;
    public final SportVideoAdapter adapter;

    public TipsClickListener(SportVideoViewHolder holder, SportVideoAdapter adapter){
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        int position = holder.getAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        RouteNavigator.openWebView(((TipsBean) SportVideoAdapter.getItemAt(adapter, position)).url, "", "");
    }
}
