/*
 * Logs a pull-down refresh, reloads the fragment's web view when one exists, and then calls c on
 * the refresh layout in every case, even when there is no web view.
 */
package app.core;

import com.ralrobex.lib_base.base.WebViewFragment;

import app.core2.util.LogUtil;
import e.k.a.b.a.j_2;
import e.k.a.b.g.d_2;

public class FragmentRefreshListener implements d_2 {

    public final WebViewFragment fragment;

    public FragmentRefreshListener(WebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(@android.support.annotation.NonNull j_2 refreshLayout) {
        LogUtil.log(" ==== 下拉刷新");

        if (WebViewFragment.getWebView(fragment) != null) {
            WebViewFragment.getWebView(fragment).reload();
        }
        refreshLayout.c();
    }
}
