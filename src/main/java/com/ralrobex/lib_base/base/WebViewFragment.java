/*
 * Shows a web page inside a fragment, built by newInstance or create, which store "url", "path",
 * "rurl" and "autoRefresh" as arguments. initViews reads them, sets up refreshLayout with a
 * FragmentRefreshListener and calls initWebView, which adds H5JsApi for h5_active URLs, attaches
 * FragmentWebClient and a chrome client, then loads the page by GET or POST. The chrome client and
 * onActivityResult share filePathCallback, following the same store, answer and clear rule as the
 * activity. onPageHidden and applyStatusBarTextColor send pause and resume notifications, while
 * showLoadError and onRetry set and clear loadError.
 */
package com.ralrobex.lib_base.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Keep;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.ralrobex.lib_base.DSBridge.H5JsApi;
import com.ralrobex.lib_base.R;
import com.ralrobex.lib_base.widget.MyWebView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.core.FragmentRefreshListener;
import app.core.FragmentWebClient;
import app.lib.common.util.ApkInstaller;
import app.core2.util.LogUtil;
import app.web.url.WebUrls;

import java.io.File;
import java.util.List;

public class WebViewFragment extends BaseFragment {
    /**
     * Used with the fragment's own startActivityForResult, so chooser results come back to this
     * fragment's onActivityResult.
     */
    public static final int FILE_CHOOSER_REQUEST_CODE = 1000;
    public MyWebView webView;
    public String url;
    public SmartRefreshLayout refreshLayout;
    /**
     * Read from the arguments (default false) and passed to refreshLayout in initViews.
     */
    public boolean autoRefresh;
    /**
     * Holds the single pending chooser callback, either the Uri[] or the single-Uri kind, until
     * onActivityResult answers it.
     */
    public ValueCallback filePathCallback;
    public boolean loadError;
    public FrameLayout adLayout;
    public boolean isH5Active;
    public H5JsApi jsApi;

    // accessors for the web client and refresh listener
    public static boolean isLoadError(WebViewFragment f) { return f.loadError; }
    public static MyWebView getWebView(WebViewFragment f) { return f.webView; }
    public static void onLoadError(WebViewFragment f, WebView view, String url, boolean isForMainFrame) { f.showLoadError(view, url, isForMainFrame); }

    /**
     * Same as newInstance with autoRefresh false.
     */
    public static WebViewFragment create(String url, String path, String rurl) {
        return newInstance(url, path, rurl, false);
    }

    @Override
    public List initPresenter() {
        return null;
    }

    @Override
    public String getPath() {
        // No fallback to url here, unlike the activity; the arguments must have been set, as
        // newInstance does.
        return getArguments().getString("path");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_web_view;
    }

    @Override
    public void onRetry() {
        // Clears loadError before reloading and hiding the overlay, so the next failure sets it
        // again.
        super.onRetry();
        if (webView != null) {
            loadError = false;
            webView.reload();
            hideOverlay();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == FILE_CHOOSER_REQUEST_CODE) {
            if (filePathCallback == null) {
                return;
            }
            // A missing intent or a non-OK result answers null and clears the callback.
            Uri uri = data != null && resultCode == Activity.RESULT_OK ? data.getData() : null;
            if (uri == null) {
                filePathCallback.onReceiveValue(null);
                filePathCallback = null;
                return;
            }
            LogUtil.logTag("UPFILE", "onActivityResult" + uri.toString());
            String realPath = ApkInstaller.getRealPath(getContext(), uri);
            if (TextUtils.isEmpty(realPath)) {
                filePathCallback.onReceiveValue(null);
                filePathCallback = null;
                return;
            }
            Uri realUri = Uri.fromFile(new File(realPath));
            LogUtil.logTag("UPFILE", "onActivityResult after parser uri:" + realUri.toString());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                filePathCallback.onReceiveValue(new Uri[]{realUri});
            } else {
                filePathCallback.onReceiveValue(realUri);
            }
            filePathCallback = null;
        }
    }

    @Override
    public void onDestroy() {
        if (webView != null) {
            webView.removeAllViews();
            webView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Tells the page it is hidden through the "notification" handler and marks jsApi as not
     * resumed; webView must already exist.
     */
    @Override
    public void onPageHidden() {
        super.onPageHidden();
        webView.callHandler("notification", new String[]{"pause"});
        if (jsApi != null) {
            jsApi.setResumed(false);
        }
    }

    @Override
    public void applyStatusBarTextColor() {
        super.applyStatusBarTextColor();
        // Every call sends "resume" to the page and marks jsApi as resumed, so this hook acts as
        // the fragment's resume point.
        webView.callHandler("notification", new String[]{"resume"});
        if (jsApi != null) {
            jsApi.setResumed(true);
        }
    }

    private void initWebView() {
        // Needs getView(), so it can only run after the view exists; initViews is where it is
        // called.
        webView = getView().findViewById(R.id.webView);
        webView.setBackgroundColor(0x00);//开启网页透明模式。
        webView.getBackground().mutate().setAlpha(0);
        if (isH5Active) {
            jsApi = new H5JsApi(getActivity(), adLayout, webView);
            // Starts with the fragment's current resumed state; onPageHidden and
            // applyStatusBarTextColor keep it in step after that.
            jsApi.setResumed(isPageResumed());
            jsApi.setPullRefreshListener(refreshable -> {
                if (refreshLayout != null) {
                    refreshLayout.t(refreshable);
                }
            });
            webView.addJavascriptObject(jsApi, null);
        }
        webView.setWebViewClient(new FragmentWebClient(this));
        webView.setWebChromeClient(new MyWebView.MyWebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // 当加载的网页需要重定向的时候就会回调这个函数告知我们现在的 Url 是啥，
                // 因此 Title 也是一样回调这个函数显示，但是重定向的 url 我们是不希望它显示的，
                // 而且 web 也不会把重定向的 url 设置为 Title
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M && title != null && !title.startsWith("http")) {
                    if (title.contains("404") || title.contains("500") || title.contains("Error")) {
                        // Android M 以下通过标题判断加载错误
                        showLoadError(view, view.getUrl(), false);
                    }
                }
            }

            @SuppressLint("NewApi")
            @Keep
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                             WebChromeClient.FileChooserParams fileChooserParams) {
                //保存当前网页数据server发起的file chooser 请求
                if (WebViewFragment.this.filePathCallback != null) {
                    WebViewFragment.this.filePathCallback.onReceiveValue(null);
                }
                LogUtil.logTag("UPFILE", "file chooser params：" + fileChooserParams.toString());
                WebViewFragment.this.filePathCallback = filePathCallback;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                if (fileChooserParams != null && fileChooserParams.getAcceptTypes() != null &&
                        fileChooserParams.getAcceptTypes().length > 0) {
                    i.setType(fileChooserParams.getAcceptTypes()[0]);
                } else {
                    i.setType("*/*");
                }
                startActivityForResult(Intent.createChooser(i, "File Chooser"), FILE_CHOOSER_REQUEST_CODE);
                // Returning true promises that onActivityResult will answer the callback.
                return true;
            }

            @Keep
            @Override
            public void openFileChooser(ValueCallback<Uri> filePathCallback, String acceptType, String param) {
                LogUtil.logTag("UPFILE", "in openFile Uri Callback has accept Type" + acceptType + "has capture" + param);
                //保存当前网页数据server发起的file chooser 请求
                if (WebViewFragment.this.filePathCallback != null) {
                    WebViewFragment.this.filePathCallback.onReceiveValue(null);

                }
                WebViewFragment.this.filePathCallback = filePathCallback;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType(TextUtils.isEmpty(acceptType) ? "*/*" : acceptType);   //设置多种文件类文件
                startActivityForResult(Intent.createChooser(i, "File Chooser"), FILE_CHOOSER_REQUEST_CODE);
            }
        });

        // newInstance never stores "postData", so fragments built by it always load with GET.
        String postData = getArguments().getString("postData");
        if (!TextUtils.isEmpty(url)) {
            if (TextUtils.isEmpty(postData)) {
                webView.loadUrl(url);
            } else {
                webView.postUrl(url, postData.getBytes());
            }
        }
    }

    public static WebViewFragment newInstance(String url, String path, String rurl, boolean autoRefresh) {
        WebViewFragment fragment = new WebViewFragment();
        Bundle bundle = new Bundle();
        // url为启动链接
        bundle.putString("url", url);
        bundle.putString("path", path);
        bundle.putBoolean("autoRefresh", autoRefresh);
        bundle.putString("rurl", rurl);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initViews(View view) {
        adLayout = view.findViewById(R.id.fl_ad);
        // url must not be null, because contains is called on it two lines below.
        url = getArguments().getString("url");
        autoRefresh = getArguments().getBoolean("autoRefresh", false);
        LogUtil.log(" ------- url " + url);
        WebUrls.getHost(url);
        isH5Active = url.contains("active_model=h5_active");
        refreshLayout = view.findViewById(R.id.refreshLayout);
        // autoRefresh is handed to refreshLayout here, before its refresh listener is attached.
        refreshLayout.t(autoRefresh);
        refreshLayout.a(new FragmentRefreshListener(this));
        // Runs last because it reads adLayout, isH5Active and refreshLayout, which are set above.
        initWebView();
    }

    // 加载出错时显示错误页
    private void showLoadError(WebView view, String url, boolean isForMainFrame) {
        // Always uses error code 0 and, unlike the activity, moves no back layout.
        loadError = true;
        view.setVisibility(View.INVISIBLE);
        showError(0, isForMainFrame);
    }
}
