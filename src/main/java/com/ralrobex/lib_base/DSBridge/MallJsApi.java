/*
 * Bridges a single call from the page loaded in a DWebView, getWechatInfo, to the share SDK's
 * WeChat profile lookup. The result comes back through MallAuthListener, which holds the
 * CompletionHandler. The static accessors let that listener read the activity reference.
 */
package com.ralrobex.lib_base.DSBridge;

import android.app.Activity;
import android.support.annotation.Keep;
import android.webkit.JavascriptInterface;

import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import app.bridge.MallAuthListener;
import app.core.JsonBridge;
import app.core2.util.LogUtil;

import wendu.dsbridge.CompletionHandler;

import wendu.dsbridge.DWebView;

/**
 * Javascript接口
 */
public class MallJsApi extends JsonBridge {

    // accessors for app.bridge.MallAuthListener
    public static java.lang.ref.WeakReference<Activity> getActivityRef(MallJsApi api) { return api.activityRef; }
    /**
     * Same reference as getActivityRef; each accessor returns the instance's activityRef.
     */
    public static java.lang.ref.WeakReference<Activity> getActivityRefCopy(MallJsApi api) { return api.activityRef; }
    public static java.lang.ref.WeakReference<Activity> getActivityRefAlias(MallJsApi api) { return api.activityRef; }

    /**
     * The parent JsonBridge stores the activity and web view as used through activityRef.
     */
    public MallJsApi(Activity activity, DWebView webView) {
        super(activity, webView);
    }

    /**
     * 获取微信用户信息
     */
    @JavascriptInterface
    @Keep
    public void getWechatInfo(Object msg, CompletionHandler<Object> handler) {
        LogUtil.log(" ------ getWechatInfo " + msg);
        // When the activity is gone, the method returns without answering the page.
        if (activityRef == null || activityRef.get() == null) return;
        try {
            // Asynchronous; MallAuthListener completes the handler when the platform returns.
            UMShareAPI.get(activityRef.get()).getPlatformInfo(
                    activityRef.get(),
                    SHARE_MEDIA.WEIXIN,
                    new MallAuthListener(this, handler)
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
