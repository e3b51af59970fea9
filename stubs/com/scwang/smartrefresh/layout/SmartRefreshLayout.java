// Stand-in for SmartRefreshLayout: a pull-to-refresh container on the support library's
// SwipeRefreshLayout, with the member names the callers use.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

import e.k.a.b.a.j_2;
import e.k.a.b.g.d_2;

public class SmartRefreshLayout extends SwipeRefreshLayout implements j_2 {

    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Enables or disables pulling to refresh (setEnableRefresh). */
    public SmartRefreshLayout t(boolean enabled) {
        setEnabled(enabled);
        return this;
    }

    /** Sets the pull-to-refresh listener (setOnRefreshListener). */
    public SmartRefreshLayout a(d_2 listener) {
        setOnRefreshListener(listener == null ? null : () -> listener.a(this));
        return this;
    }

    @Override
    public j_2 c() {
        setRefreshing(false);
        return this;
    }
}
