/*
 * DWebView subclass that applies the app's settings. JavaScript and DOM storage are on, text zoom
 * is fixed at 100%, mixed content runs in compatibility mode, and an app tag plus the version name
 * are appended to the user agent. It accepts only its own client types and installs
 * MyWebViewClient itself. That client decides every navigation: ordinary web links load in the
 * same view, and APK links start a download, after confirmation when not on Wi-Fi. Any other
 * scheme goes to an external app.
 */
package com.ralrobex.lib_base.widget;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ralrobex.lib_base.R;
import com.ralrobex.lib_report.service.DownloadFileService;

import app.core2.AppConstants;
import app.core2.util.DensityUtils;
import app.core2.util.LogUtil;
import app.base.common.util.NetworkUtils;
import app.web.url.WebUrls;

import wendu.dsbridge.DWebView;

public class MyWebView extends DWebView {

    public MyWebView(Context context) {
        super(context);
        init();
    }

    public MyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setTextZoom(100);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Appending to the existing string keeps the system user agent, so pages see both the
        // browser details and the app tag.
        settings.setUserAgentString(settings.getUserAgentString() + AppConstants.AppSettings.userAgentTag + AppConstants.versionName);
        LogUtil.d("---- ua " + settings.getUserAgentString());
        setWebViewClient(new MyWebViewClient());
    }

    @Override
    public void setWebChromeClient(WebChromeClient client) {
        // Any client that isn't a MyWebChromeClient, or a subclass of it, throws a
        // RuntimeException. Custom behavior therefore goes into subclasses of the nested client
        // classes.
        if (!(client instanceof MyWebChromeClient)) {
            throw new RuntimeException("统一使用自定义的 MyWebChromeClient");
        }
        super.setWebChromeClient(client);
    }

    @Override
    public void setWebViewClient(WebViewClient client) {
        if (!(client instanceof MyWebViewClient)) {
            throw new RuntimeException("统一使用自定义的 MyWebViewClient");
        }
        super.setWebViewClient(client);
    }

    public static class MyWebChromeClient extends WebChromeClient {
        // file chooser of old WebViews (before 5.0), called by name; the subclasses override it
        public void openFileChooser(android.webkit.ValueCallback<Uri> filePathCallback, String acceptType, String capture) {
        }

    }

    public static class MyWebViewClient extends WebViewClient {
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Any certificate error cancels the load, so the page is not shown.
            handler.cancel();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Context context = view.getContext();
            // Only http and https URLs stay in the web view; every other scheme is handed to
            // checkAndStartAction.
            if (url.startsWith("http://") || url.startsWith("https://")) {
                if (WebUrls.isApkUrl(url)) {
                    // On Wi-Fi the download starts at once. On other networks a confirm dialog
                    // asks first, and the download runs only when the user confirms.
                    if (NetworkUtils.isWifi(context)) {
                        downloadApk(context, url);
                    } else {
                        ConfirmDialog dialog = ConfirmDialog.create(context);
                        dialog.setDialogTitle(context.getString(R.string.tips));
                        dialog.setContent(context.getString(R.string.current_4g));
                        dialog.setCancelButtonText(context.getString(R.string.cancel));
                        dialog.setConfirmClickListener(v -> downloadApk(context, url));
                        dialog.show();
                    }
                } else {
                    view.loadUrl(url);
                }
            } else {
                checkAndStartAction(context, url);
            }
            // Returning true in every branch tells the WebView not to load the URL itself, since
            // each branch has already handled it.
            return true;
        }

        private void downloadApk(Context context, String url) {
            DownloadFileService.downloadFile(context, url);
        }

        private void checkAndStartAction(Context context, String action) {
            LogUtil.d(" ---- action " + action);
            if (TextUtils.isEmpty(action)) return;
            startAction(context, action);
        }

        public void startAction(Context context, String action) {
            // DensityUtils.canOpen decides whether to launch at all. FLAG_ACTIVITY_NEW_TASK is
            // needed because the context may not be an Activity, and any launch exception is
            // caught and only printed.
            if (DensityUtils.canOpen(context, action)) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(action));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
