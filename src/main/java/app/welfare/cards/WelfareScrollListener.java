/*
 * Scroll listener that stops the fragment's popup and ad-slide timers while the list is moving and
 * starts both again when scrolling stops.
 */
package app.welfare.cards;

import android.support.v7.widget.RecyclerView;

import android.support.annotation.NonNull;

import com.beltevio.module_welfare.ui.WelfareFragment;

public class WelfareScrollListener extends RecyclerView.OnScrollListener {
    public final WelfareFragment fragment;

    public WelfareScrollListener(WelfareFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Only SCROLL_STATE_IDLE restarts the timers; dragging and settling both stop them, so a
        // fling keeps them stopped until it settles.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            fragment.startPopupTimer();
            fragment.startAdSlideTimer();
        } else {
            WelfareFragment.stopPopupTimer(fragment);
            WelfareFragment.stopAdSlideTimer(fragment);
        }
    }
}
