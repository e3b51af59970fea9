/*
 * Builds a horizontal row of TabViews from a list of TabItems and marks one of them as selected by
 * index.
 */
package com.ralrobex.lib_base.widget.BottomNavigator;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;

/** Bottom tab bar: one TabView per item, the current one selected; taps go to the listener. */
public class TabLayout extends LinearLayout {

    public interface OnTabClickListener {
        void onTabClick(TabItem tabItem);
    }

    public ArrayList<TabView> tabViews = new ArrayList<>();

    public TabLayout(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * Rebuilds from scratch, so a second call replaces every tab; each tab gets width 0 and weight
     * 1, so four items take a quarter of the width each. A tap plays the click animation first and
     * then passes the tab's item to the listener, which may be null.
     */
    public void initData(ArrayList<TabItem> tabItems, OnTabClickListener listener) {
        removeAllViews();
        tabViews.clear();
        for (TabItem item : tabItems) {
            TabView tabView = new TabView(getContext());
            tabView.initData(item);
            tabView.setClickAnimation();
            tabView.setOnClickListener(v -> {
                tabView.startClickAnimation();
                if (listener != null) {
                    listener.onTabClick(item);
                }
            });
            addView(tabView, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            tabViews.add(tabView);
        }
    }

    /**
     * An index outside the list, such as -1, leaves every tab unselected.
     */
    public void setCurrentTab(int index) {
        for (int i = 0; i < tabViews.size(); i++) {
            tabViews.get(i).setSelected(i == index);
        }
    }

    /**
     * Throws IndexOutOfBoundsException for an index outside the tabs built by initData.
     */
    public LinearLayout getTabView(int index) {
        return tabViews.get(index);
    }
}
