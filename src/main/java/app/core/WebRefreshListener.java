/*
 * Listener bound to a WebViewActivity. When its callback runs, it reloads the activity's web view
 * if one exists and then calls c() on the layout it was given.
 */
package app.core;

import com.ralrobex.lib_base.base.WebViewActivity;

import app.core2.util.LogUtil;
import e.k.a.b.a.j_2;
import e.k.a.b.g.d_2;

public class WebRefreshListener implements d_2 {

    public final WebViewActivity activity;

    public WebRefreshListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(@android.support.annotation.NonNull j_2 refreshlayout) {
        LogUtil.log(" ==== 下拉刷新");
        if (WebViewActivity.getWebView(activity) != null) {
            WebViewActivity.getWebView(activity).reload();
        }
        refreshlayout.c();
    }
}
