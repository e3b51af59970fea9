/*
 * Reserves a gap of height pixels after every item but the last, below it in a vertical list and
 * to its right otherwise, and paints the divider into that gap when one is set.
 */
package com.ralrobex.lib_common.widget.recycleview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A divider of a fixed size between the items of a list (not after the last one), drawn with the
 * divider drawable.
 */
public class CommDecoration extends RecyclerView.ItemDecoration {
    private final int orientation;
    /**
     * Zero until setHeight is called, which means no gap at all.
     */
    private int height;
    private Drawable divider;

    public CommDecoration(Context context, int orientation) {
        this.orientation = orientation;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setDivider(Drawable divider) {
        this.divider = divider;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = state.getItemCount();
        // A view without an adapter position, such as one being removed, and the last item get no
        // gap; with 5 items, positions 0 to 3 get one.
        if (position == RecyclerView.NO_POSITION || position >= count - 1) {
            outRect.set(0, 0, 0, 0);
        } else if (orientation == LinearLayout.VERTICAL) {
            outRect.set(0, 0, 0, height);
        } else {
            // Any orientation other than LinearLayout.VERTICAL is treated as horizontal.
            outRect.set(0, 0, height, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Without a divider the gaps stay as empty space.
        if (divider == null) {
            return;
        }
        int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || position >= state.getItemCount() - 1) {
                continue;
            }
            if (orientation == LinearLayout.VERTICAL) {
                // The bounds match the gap reserved in getItemOffsets, reaching height pixels out
                // from the child's bottom edge, or its right edge when horizontal.
                divider.setBounds(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + height);
            } else {
                divider.setBounds(child.getRight(), child.getTop(), child.getRight() + height, child.getBottom());
            }
            divider.draw(c);
        }
    }
}
