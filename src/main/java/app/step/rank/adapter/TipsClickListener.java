package app.step.rank.adapter;

import android.view.View;

import com.ralrobex.beltevio_api.bean.step.TipsBean;

import app.router.RouteNavigator;
import app.step.rank.adapter.SportVideoAdapter.SportVideoViewHolder;

/**
 * Opens the tapped tip's url in a web view; the position is looked up on each click, so it follows
 * later list updates.
 */
public class TipsClickListener implements View.OnClickListener{

    public final SportVideoViewHolder holder;
    public final SportVideoAdapter adapter;

    public TipsClickListener(SportVideoViewHolder holder, SportVideoAdapter adapter){
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        RouteNavigator.openWebView(((TipsBean) SportVideoAdapter.getItemAt(adapter, holder.getAdapterPosition())).url, "", "");
    }
}
