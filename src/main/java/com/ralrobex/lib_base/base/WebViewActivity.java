/*
 * Shows a web page inside an activity, opened by route path or by the static starters, which pass
 * "url", "path", "rurl" and optionally "postData" as intent extras. initView reads the extras and
 * finishes early for an empty URL or one that handleCustomProtocol passes to the RxBus instead of
 * loading. Otherwise it picks toolbar or back-layout visibility from markers in the URL, then
 * initWebView attaches JS objects, the web and chrome clients, and loads the page. The chrome
 * client and onActivityResult share filePathCallback: a chooser request stores it, and the result
 * (or null) is delivered once before it is cleared. Closing or going back with a non-zero
 * resultCode posts "web_view_result" on the RxBus, while onPause and onResume notify the page and
 * jsApi.
 */
package com.ralrobex.lib_base.base;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.annotation.Keep;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralrobex.lib_base.DSBridge.H5JsApi;
import com.ralrobex.lib_base.DSBridge.MallJsApi;
import com.ralrobex.lib_base.R;
import com.ralrobex.lib_base.widget.ConfirmDialog;
import com.ralrobex.lib_base.widget.MyWebView;
import com.ralrobex.lib_common.rxbus.RxBus;
import com.ralrobex.lib_common.util.EasyPermission;
import com.ralrobex.beltevio_api.bean.AppTaskBean;
import com.ralrobex.beltevio_api.bean.CustomProtocolBean;
import com.provider.lib_provider.report.ReportServiceProvider;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.core.ActivityWebClient;
import app.core.StayTimeParams;
import app.core.WebRefreshListener;
import app.core2.AppConstants;
import app.router.RouteNavigator;
import app.lib.common.util.ApkInstaller;
import app.core2.util.LogUtil;
import app.web.url.WebUrls;

import java.io.File;
import java.util.List;

/**
 * 通用的web界面，可以单纯的做为一个浏览界面。
 * 根据启动参数"code"，关闭时将消息"web_view_result"通过RxBus广播，由上一界面注册RxBus接收处理。
 */
@Route(path = "/base/webview_activity")
public class WebViewActivity extends BaseDialogActivity {
    /**
     * Request code that onActivityResult uses to recognise the chooser started by the chrome
     * client; the permission flow uses 100 instead, so its results skip the chooser branch.
     */
    public static final int FILE_CHOOSER_REQUEST_CODE = 1000;//文件选择request

    public MyWebView webView;
    public String url;
    /**
     * Set from elapsedRealtime in onResume; onPause subtracts it to get the stay time in seconds.
     */
    public long resumeTime;
    public View closeButton;
    public View closeLine;
    public LinearLayout backLayout;
    /**
     * Set by showLoadError and cleared by loadData; while true, onBackPressed stops swallowing
     * back presses on H5-active and hideBack pages.
     */
    public boolean loadError;
    public SmartRefreshLayout refreshLayout;
    /**
     * Read from the "code" extra, defaulting to 0; any non-zero value is broadcast as
     * "web_view_result" when the page is closed or backed out of.
     */
    public int resultCode;//返回结果指令
    public boolean isMallPage;//是否为积分商城页面
    public boolean isH5Active;
    /**
     * Raw type so it can hold both the Uri[] callback of onShowFileChooser and the single-Uri
     * callback of openFileChooser; at most one request is pending at a time.
     */
    public ValueCallback filePathCallback;
    public View closeButton2;
    public FrameLayout adLayout;
    public H5JsApi jsApi;

    // accessors for the web client and refresh listener
    public static boolean isLoadError(WebViewActivity a) { return a.loadError; }
    public static boolean isH5Active(WebViewActivity a) { return a.isH5Active; }
    public static LinearLayout getBackLayout(WebViewActivity a) { return a.backLayout; }
    public static View getCloseButton(WebViewActivity a) { return a.closeButton; }
    public static View getCloseButton2(WebViewActivity a) { return a.closeButton2; }
    public static View getCloseLine(WebViewActivity a) { return a.closeLine; }
    public static MyWebView getWebView(WebViewActivity a) { return a.webView; }
    /**
     * Lets the web client outside this class reach the private showLoadError.
     */
    public static void onLoadError(WebViewActivity a, WebView view, String url, boolean isForMainFrame) { a.showLoadError(view, url, isForMainFrame); }

    /**
     * 启动web界面
     */
    public static void start(Context context, String url, String path, String rurl) {
        // A null context starts nothing; FLAG_ACTIVITY_NEW_TASK is added only by this starter, so
        // it can be called with a non-activity context.
        if (context != null) {
            Intent intent = new Intent(context, WebViewActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("path", path);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("rurl", rurl);
            context.startActivity(intent);
        }
    }

    /**
     * fragment内部启动界面，获取返回结果
     */
    public static void startForResult(Fragment fragment, String url, int code, String path, String rurl) {
        // The request code is passed to the fragment, so the result comes back to that fragment's
        // onActivityResult; it is not stored as the "code" extra.
        if (fragment != null) {
            Intent intent = new Intent(fragment.getContext(), WebViewActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("path", path);
            intent.putExtra("rurl", rurl);
            fragment.startActivityForResult(intent, code);
        }
    }

    /**
     * Activity内部启动界面，获取返回结果
     */
    public static void startForResult(Activity activity, String url, int code, String path, String rurl) {
        if (activity != null) {
            Intent intent = new Intent(activity, WebViewActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("path", path);
            intent.putExtra("rurl", rurl);
            activity.startActivityForResult(intent, code);
        }
    }

    /**
     * post方式请求
     */
    public static void startWithPostData(Context context, String url, String postData, String path, String rurl) {
        // A non-empty postData extra makes initWebView send the URL as a POST with those bytes
        // instead of calling loadUrl.
        if (context != null) {
            Intent intent = new Intent(context, WebViewActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("postData", postData);
            intent.putExtra("path", path);
            intent.putExtra("rurl", rurl);
            context.startActivity(intent);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    public List initPresenter() {
        return null;
    }

    @Override
    public String getPath() {
        // Falls back to url when the path extra is null or empty; url is only assigned in
        // initView, so an earlier call returns null in that case.
        String path = getIntent().getStringExtra("path");
        return TextUtils.isEmpty(path) ? url : path;
    }

    @Override
    public void initView() {
        toolbar.setNavigationOnClickListener(view -> onBackPressed());
        findViewById(R.id.iv_back2).setOnClickListener(view -> onBackPressed());
        closeButton = findViewById(R.id.iv_close);
        closeButton2 = findViewById(R.id.iv_close2);
        closeLine = findViewById(R.id.v_close_line);
        backLayout = findViewById(R.id.ll_back);
        adLayout = findViewById(R.id.fl_ad);
        ConstraintLayout rootLayout = findViewById(R.id.cl_root);
        // 关闭按钮
        View.OnClickListener listener = view -> {
            // Shared by both close buttons: it finishes with RESULT_OK at once, skipping the web
            // history that the back button walks first.
            if (resultCode != 0) {// 关闭，交由父界面做广播处理
                RxBus.getDefault().post("web_view_result", resultCode);
            }
            setResult(RESULT_OK);
            finish();
        };
        closeButton.setOnClickListener(listener);
        closeButton2.setOnClickListener(listener);
        url = getIntent().getStringExtra("url");
        resultCode = getIntent().getIntExtra("code", 0);
        LogUtil.log(" ------- url " + url);
        // An empty URL or a handled custom protocol finishes the activity before initWebView runs,
        // so webView stays null; loadData and onDestroy check for that.
        if (TextUtils.isEmpty(url) || handleCustomProtocol()) {
            finish();
            return;
        }

        WebUrls.getHost(url);
        // The markers are matched as substrings anywhere in the URL, including its query string.
        isH5Active = url.contains("active_model=h5_active");
        if (url.contains("bg_hide=1")) {// 隐藏背景
            rootLayout.setBackgroundColor(Color.TRANSPARENT);
        }
        isMallPage = url.contains("c=ThirdApi_Mall&m=coinMallRedirect");
        // The first matching branch wins, e.g. a mall URL that also contains hideBack=1 takes the
        // hideBack branch and hides both the toolbar and the back layout.
        if (!TextUtils.isEmpty(url)) {
            if (url.startsWith(WebUrls.buildH5Url("h5/withdraw.html"))) {//提现页
                tvTitle.setText(getString(R.string.cash_record));
            } else if (url.contains("hideBack=1") || isH5Active) { //url带有hideBack=1 不显示Toolbar
                toolbar.setVisibility(View.GONE);
                backLayout.setVisibility(View.GONE);
            } else if (isMallPage) { //积分商城界面
                toolbar.setVisibility(View.VISIBLE);
                backLayout.setVisibility(View.GONE);
            } else if (url.startsWith("https://activity.m.duiba.com.cn")) {
                // 保持布局默认的显示状态
            } else {//默认
                // Pages with no marker use the custom back layout instead of the toolbar.
                toolbar.setVisibility(View.GONE);
                backLayout.setVisibility(View.VISIBLE);
            }
        }

        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.t(false);
        refreshLayout.a(new WebRefreshListener(this));
        // Runs last because it reads isMallPage, isH5Active, adLayout and refreshLayout, which are
        // all set above.
        initWebView();
    }

    private void initWebView() {
        webView = findViewById(R.id.webView);
        webView.setBackgroundColor(0x00);//开启网页透明模式。
        // mutate() gives this view its own drawable state, so the zero alpha does not spread to
        // other views that share the same background drawable.
        webView.getBackground().mutate().setAlpha(0);
        if (isMallPage) {//积分商城界面
            webView.addJavascriptObject(new MallJsApi(this, webView), null);
        }
        if (isH5Active) {
            jsApi = new H5JsApi(WebViewActivity.this, adLayout, webView);
            // The initial resumed flag comes from isRealShow(); after that, onPause and onResume
            // keep it in step.
            jsApi.setResumed(isRealShow());
            // The page's pull-refresh choice is forwarded to refreshLayout, with a null guard in
            // case the callback arrives after the view is gone.
            jsApi.setPullRefreshListener(refreshable -> {
                if (refreshLayout != null) {
                    refreshLayout.t(refreshable);
                }
            });
            webView.addJavascriptObject(jsApi, null);
        }
        webView.setWebViewClient(new ActivityWebClient(this));
        webView.setWebChromeClient(new MyWebView.MyWebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {//设置webView界面标题
                super.onReceivedTitle(view, title);
                // 当加载的网页需要重定向的时候就会回调这个函数告知我们现在的 Url 是啥，
                // 因此 Title 也是一样回调这个函数显示，但是重定向的 url 我们是不希望它显示的，
                // 而且 web 也不会把重定向的 url 设置为 Title
                if (title != null && !title.startsWith("http")) {
                    // Below API 23 a failed load is detected only by title text, e.g. "404 Not
                    // Found" calls showLoadError with isForMainFrame false, and the title is still
                    // shown.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                            && (title.contains("404") || title.contains("500") || title.contains("Error"))) {
                        // Android M 以下通过标题判断加载错误
                        showLoadError(view, view.getUrl(), false);
                    }
                    tvTitle.setText(title);
                }
            }

            @SuppressLint("NewApi")
            @Keep
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                             WebChromeClient.FileChooserParams fileChooserParams) {
                // 判断存储权限
                if (!EasyPermission.hasPermissions(WebViewActivity.this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    ConfirmDialog.create(WebViewActivity.this)
                            .setDialogTitle(WebViewActivity.this.getString(R.string.tips))
                            .setContent(WebViewActivity.this.getString(R.string.lib_base_permission_storage_tips))
                            .setConfirmButtonText(WebViewActivity.this.getString(R.string.confirm))
                            .setCancelButtonText(WebViewActivity.this.getString(R.string.cancel))
                            .setConfirmClickListener(v -> {
                                // 勾选了不再询问
                                if (EasyPermission
                                        .somePermissionPermanentlyDenied(WebViewActivity.this,
                                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE})) {
                                    Intent in = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    Uri uri = Uri.fromParts("package", getPackageName(), null);
                                    in.setData(uri);
                                    startActivityForResult(in, 100);
                                } else {
                                    EasyPermission.requestPermissions(WebViewActivity.this,
                                            100,
                                            Manifest.permission.WRITE_EXTERNAL_STORAGE);
                                }
                            }).show();
                    return false;
                }
                //保存当前网页数据server发起的file chooser 请求
                if (WebViewActivity.this.filePathCallback != null) {
                    WebViewActivity.this.filePathCallback.onReceiveValue(null);
                }
                LogUtil.logTag("UPFILE", "file chooser params：" + fileChooserParams.toString());
                WebViewActivity.this.filePathCallback = filePathCallback;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);

                if (fileChooserParams != null && fileChooserParams.getAcceptTypes() != null && fileChooserParams.getAcceptTypes().length > 0) {
                    i.setType(fileChooserParams.getAcceptTypes()[0]);
                } else {
                    i.setType("*/*");
                }
                startActivityForResult(Intent.createChooser(i, "File Chooser"), FILE_CHOOSER_REQUEST_CODE);

                // Returning true tells the WebView that the callback will be answered later, which
                // onActivityResult does.
                return true;
            }

            @Keep
            @Override
            public void openFileChooser(ValueCallback<Uri> filePathCallback, String acceptType, String param) {
                LogUtil.logTag("UPFILE", "in openFile Uri Callback has accept Type" + acceptType + "has capture" + param);
                //保存当前网页数据server发起的file chooser 请求
                if (WebViewActivity.this.filePathCallback != null) {
                    WebViewActivity.this.filePathCallback.onReceiveValue(null);
                }
                WebViewActivity.this.filePathCallback = filePathCallback;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType(TextUtils.isEmpty(acceptType) ? "*/*" : acceptType);   //设置多种文件类文件
                startActivityForResult(Intent.createChooser(i, "File Chooser"), FILE_CHOOSER_REQUEST_CODE);
            }
        });
        // The POST body is postData encoded with the platform default charset.
        String postData = getIntent().getStringExtra("postData");
        if (!TextUtils.isEmpty(url)) {
            if (TextUtils.isEmpty(postData)) {
                webView.loadUrl(url);
            } else {
                webView.postUrl(url, postData.getBytes());
            }
        }
    }

    @Override
    public void loadData() {
        // Clearing loadError before the reload restores normal back handling on the hidden-back
        // pages.
        super.loadData();
        if (webView != null) {
            loadError = false;
            webView.reload();
            hideLoadingStateView();
        }
    }

    private boolean handleCustomProtocol() {
        if (url != null && url.startsWith("redirectapp://") || WebUrls.isApkUrl(url)) {//自定义协议
            AppTaskBean.TaskData.Task task = new AppTaskBean.TaskData.Task();
            task.url = url;
            RxBus.getDefault().post("custom_protocol", new CustomProtocolBean(getRUrl(), task));
            return true;
        }
        return false;
    }

    // 加载出错时显示错误页
    private void showLoadError(WebView view, String url, boolean isForMainFrame) {
        // The error view code depends on the URL prefix: the rank page gives 1, the winning-show
        // page gives 2, and any other page gives 0.
        loadError = true;
        view.setVisibility(View.INVISIBLE);
        if (url.startsWith(AppConstants.AppSettings.baseUrl + "h5/rank.html")) {//排行榜
            showError(1, isForMainFrame);
        } else if (url.startsWith(AppConstants.AppSettings.baseUrl + "h5/winning_show.html")) {
            showError(2, isForMainFrame);
        } else {
            showError(0, isForMainFrame);
        }
        // When the toolbar is hidden or missing, the back layout is shown and moved under the
        // window content view so it can still close the page; the move runs in a posted runnable,
        // and any failure is only logged.
        if (toolbar == null || toolbar.getVisibility() != View.VISIBLE) {
            backLayout.setVisibility(View.VISIBLE);
            backLayout.post(() -> {
                try {
                    ViewGroup viewGroup = findViewById(android.R.id.content);
                    ((ViewGroup) backLayout.getParent()).removeView(backLayout);
                    viewGroup.addView(backLayout);
                } catch (Exception e) {
                    LogUtil.log("添加view失败");
                    e.printStackTrace();
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == FILE_CHOOSER_REQUEST_CODE) {
            if (filePathCallback == null) {
                return;
            }
            Uri uri = data != null && resultCode == RESULT_OK ? data.getData() : null;
            if (uri == null) {
                filePathCallback.onReceiveValue(null);
                // The callback is cleared after every answer so that it is never invoked twice.
                filePathCallback = null;
                return;
            }
            LogUtil.logTag("UPFILE", "onActivityResult" + uri.toString());
            String realPath = ApkInstaller.getRealPath(this, uri);
            LogUtil.logTag("UPFILE", "onActivityResult path == " + realPath);
            if (TextUtils.isEmpty(realPath)) {
                filePathCallback.onReceiveValue(null);
                filePathCallback = null;
                return;
            }
            Uri realUri = Uri.fromFile(new File(realPath));
            LogUtil.logTag("UPFILE", "onActivityResult after parser uri:" + realUri.toString());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                filePathCallback.onReceiveValue(new Uri[]{uri});
            } else {
                filePathCallback.onReceiveValue(uri);
            }
            filePathCallback = null;
        }
    }

    @Override
    public void onBackPressed() {
        // H5-active and hideBack pages ignore the back key until a load error occurs, so an error
        // page can still be left.
        if (isH5Active && !loadError) {//H5活动页未出错时不处理返回
            return;
        }
        if (!TextUtils.isEmpty(url) && url.contains("hideBack=1") && !loadError) {//隐藏返回键
            return;
        }
        //进行页面返回监听
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            LogUtil.log(" --------- " + webView.getOriginalUrl() + "     " + webView.getUrl());
            return;
        }
        // Broadcasts the same way as the close buttons, but without setResult, so the caller
        // receives the default canceled result.
        if (resultCode != 0) { // 关闭，交由父界面做广播处理
            RxBus.getDefault().post("web_view_result", resultCode);
        }
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        if (webView != null) {
            // Child views are removed before destroy() so the WebView is torn down empty.
            webView.removeAllViews();
            webView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The stay time is reported only for the winning-show page, e.g. resumed at 10000 ms and
        // paused at 12600 ms gives 2.6 s, which rounds to "3".
        if (!TextUtils.isEmpty(url) && url.startsWith(WebUrls.buildH5Url("h5/winning_show.html"))) {
            //停留时长
            float cost = (SystemClock.elapsedRealtime() - resumeTime) / 1000f;
            String stayTime = String.valueOf(Math.round(cost));
            LogUtil.log(" ---------activity pause ---------" + cost + "  " + stayTime);
            ((ReportServiceProvider) RouteNavigator.navigate("/report/reportservice"))
                    .reportClick(new StayTimeParams(this, stayTime));
        }
        // Tells the page it is paused through the "notification" handler, and marks jsApi as not
        // resumed.
        webView.callHandler("notification", new String[]{"pause"});
        if (jsApi != null) {
            jsApi.setResumed(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Records the start of the stay-time window before the page is told it has resumed.
        resumeTime = SystemClock.elapsedRealtime();
        webView.callHandler("notification", new String[]{"resume"});
        if (jsApi != null) {
            jsApi.setResumed(true);
        }
    }
}
