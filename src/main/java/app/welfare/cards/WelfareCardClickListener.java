/*
 * Adapter click callback that passes the view, position and item id unchanged to
 * WelfareFragment.onCardClickRelay for the stored fragment.
 */
package app.welfare.cards;

import android.view.View;

import com.beltevio.module_welfare.ui.WelfareFragment;

/**
 * 卡片点击转发给 {@link WelfareFragment}
 */
public class WelfareCardClickListener implements WelfareCardAdapter.OnItemClickListener {

    public final WelfareFragment fragment;
    public WelfareCardClickListener(WelfareFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position, int itemId) {
        WelfareFragment.onCardClickRelay(fragment, view, position, itemId);
    }
}
