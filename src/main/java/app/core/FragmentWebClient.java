/*
 * Fragment counterpart of the activity web client: it reports load failures to the fragment, shows
 * the page half a second after loading ends, and hands WeChat business links to startAction with
 * the fragment's context. Unlike the activity version it leaves the close buttons alone and, after
 * every page finish, tells the page whether the fragment is resumed or paused.
 */
package app.core;

import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.ralrobex.lib_base.base.WebViewFragment;
import com.ralrobex.lib_base.widget.MyWebView;

import app.core2.AppConstants;
import app.core2.util.LogUtil;

import java.util.concurrent.atomic.AtomicBoolean;

public class FragmentWebClient extends MyWebView.MyWebViewClient {

    /** 承载的Fragment. */
    public final WebViewFragment fragment;

    public AtomicBoolean firstLoad = new AtomicBoolean(true);

    public AtomicBoolean errorReported = new AtomicBoolean(false);

    public FragmentWebClient(WebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // The view is shown only when no load error is recorded, but the page is still sent
        // "resume" or "pause" through its "notification" handler after an error.
        if (!WebViewFragment.isLoadError(fragment)) {
            view.postDelayed(() -> {
                if (view != null) {
                    view.setVisibility(View.VISIBLE);
                }
            }, 500);
        }

        // 通知页面当前的前后台状态
        WebViewFragment.getWebView(fragment).callHandler("notification", new String[]{fragment.isPageResumed() ? "resume" : "pause"});
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        WebViewFragment.onLoadError(fragment, view, failingUrl, true);
    }

    @android.support.annotation.RequiresApi(api = 21)
    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse response) {
        super.onReceivedHttpError(view, request, response);
        int statusCode = response.getStatusCode();
        String url = request.getUrl().toString();
        // Only status 400 or above on the app's base URL counts, passed with false to set it apart
        // from the network errors above, which pass true.
        if (statusCode >= 400 && url.startsWith(AppConstants.AppSettings.baseUrl)) {
            WebViewFragment.onLoadError(fragment, view, url, false);
        }
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        return super.shouldInterceptRequest(view, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        LogUtil.log("shouldOverrideUrlLoading url " + url);
        if (url.startsWith("weixin://dl/business/")) {
            // The fragment's context goes to startAction, and returning true keeps the WebView
            // from loading the link.
            startAction(fragment.getContext(), url);
            return true;
        }
        return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        return super.shouldInterceptRequest(view, request);
    }
}
