/*
 * Web view client for a hosting activity that reports load failures to it, shows the page half a
 * second after loading ends, and shows or hides the close buttons depending on whether the view
 * can go back. Each callback reaches the activity's views through static WebViewActivity
 * accessors, so the load-error state that onLoadError records decides what onPageFinished does
 * later.
 */
package app.core;

import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.ralrobex.lib_base.base.WebViewActivity;
import com.ralrobex.lib_base.widget.MyWebView;

import app.core2.AppConstants;
import app.core2.util.LogUtil;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 网页事件.
 */
public class ActivityWebClient extends MyWebView.MyWebViewClient {

    /** 承载的Activity. */
    public final WebViewActivity activity;

    public AtomicBoolean firstLoad = new AtomicBoolean(true);

    public AtomicBoolean errorReported = new AtomicBoolean(false);

    public ActivityWebClient(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // After a failed load the view stays as the error handling left it, and the back layout is
        // not hidden either.
        if (WebViewActivity.isLoadError(activity)) {
            return;
        }
        // The page is made visible only 500 ms after the finish callback, not at once.
        view.postDelayed(() -> {
            if (view != null) {
                view.setVisibility(View.VISIBLE);
            }
        }, 500);
        // The back layout is hidden only while the activity reports an active H5 page.
        if (WebViewActivity.isH5Active(activity)) {
            WebViewActivity.getBackLayout(activity).setVisibility(View.GONE);
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        // Network-level failures pass true to onLoadError; HTTP status errors below pass false.
        WebViewActivity.onLoadError(activity, view, failingUrl, true);
    }

    @android.support.annotation.RequiresApi(api = 21)
    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse response) {
        super.onReceivedHttpError(view, request, response);
        int statusCode = response.getStatusCode();
        String url = request.getUrl().toString();
        // Only status 400 or above on a URL under the app's base URL counts, so a 404 from a
        // third-party image host is ignored.
        if (statusCode >= 400 && url.startsWith(AppConstants.AppSettings.baseUrl)) {
            WebViewActivity.onLoadError(activity, view, url, false);
        }
    }

    /**
     * WebView may call this off the UI thread, so the back-stack check and visibility changes are
     * posted to the view; the request itself goes to the superclass unchanged.
     */
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        // 可后退时显示关闭按钮
        view.post(() -> {
            if (view.canGoBack()) {
                WebViewActivity.getCloseButton(activity).setVisibility(View.VISIBLE);
                WebViewActivity.getCloseButton2(activity).setVisibility(View.VISIBLE);
                WebViewActivity.getCloseLine(activity).setVisibility(View.VISIBLE);
            } else {
                WebViewActivity.getCloseButton(activity).setVisibility(View.GONE);
                WebViewActivity.getCloseButton2(activity).setVisibility(View.GONE);
                WebViewActivity.getCloseLine(activity).setVisibility(View.GONE);
            }
        });
        return super.shouldInterceptRequest(view, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        LogUtil.log("shouldOverrideUrlLoading url " + url);
        // WeChat business links go to startAction with the activity, and returning true stops the
        // WebView from loading them itself.
        if (url.startsWith("weixin://dl/business/")) {
            startAction(activity, url);
            return true;
        }
        return super.shouldOverrideUrlLoading(view, url);
    }

    /**
     * Same close-button update as the string overload, for callers that pass a request object.
     */
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        // 可后退时显示关闭按钮
        view.post(() -> {
            if (view.canGoBack()) {
                WebViewActivity.getCloseButton(activity).setVisibility(View.VISIBLE);
                WebViewActivity.getCloseButton2(activity).setVisibility(View.VISIBLE);
                WebViewActivity.getCloseLine(activity).setVisibility(View.VISIBLE);
            } else {
                WebViewActivity.getCloseButton(activity).setVisibility(View.GONE);
                WebViewActivity.getCloseButton2(activity).setVisibility(View.GONE);
                WebViewActivity.getCloseLine(activity).setVisibility(View.GONE);
            }
        });
        return super.shouldInterceptRequest(view, request);
    }
}
