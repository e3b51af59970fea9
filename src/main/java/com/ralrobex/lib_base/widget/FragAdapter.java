/*
 * Serves pages to a ViewPager from the list given at construction; getItem and getCount both read
 * that one list, so positions run from 0 to its size minus one.
 */
package com.ralrobex.lib_base.widget;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.ralrobex.lib_base.base.BaseFragment;

import java.util.List;

/** Pager adapter over a fixed list of pages. */
public class FragAdapter extends FragmentPagerAdapter {
    private final List<BaseFragment> fragments;

    public FragAdapter(FragmentManager fm, List<BaseFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
