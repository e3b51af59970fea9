/*
 * Holder of one tab's settings, filled once through the constructor; TabView.initData reads it and
 * TabLayout hands the same item to its click listener.
 */
package com.ralrobex.lib_base.widget.BottomNavigator;

import com.ralrobex.lib_base.base.BaseFragment;

/** One tab of the bottom bar: colours, title, icon, background, its page and its tag (the page path). */
public class TabItem {
    public int textColorSelId;
    public int textResId;
    public int imageResId;
    public int background;
    public BaseFragment fragment;
    public String tag;

    public TabItem(int textColorSelId, int textResId, int imageResId, int background, BaseFragment fragment, String tag) {
        this.textColorSelId = textColorSelId;
        this.textResId = textResId;
        this.imageResId = imageResId;
        this.background = background;
        this.fragment = fragment;
        this.tag = tag;
    }
}
