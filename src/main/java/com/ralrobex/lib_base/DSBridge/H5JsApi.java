/*
 * Exposes native actions to the page loaded in a DWebView as DSBridge JavaScript methods that each
 * take a message and a CompletionHandler. Most methods first check that the weakly held Activity
 * still exists, turn the message into a map through parseParams, act, and answer through the
 * handler. Some return without calling the handler at all. The constructor loads per-controller
 * API settings from SharedPreferences, and getRequest reads them. The host sets two pieces of
 * state: setResumed feeds getActiveStatus, and setPullRefreshListener receives toggles from
 * setPullRefreshEnable. Dialog and ad views go into the weakly held container.
 */
package com.ralrobex.lib_base.DSBridge;

import android.app.Activity;
import android.support.annotation.Keep;
import android.view.Gravity;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;

import com.google.gson.Gson;
import com.ralrobex.lib_common.rxbus.RxBus;
import com.ralrobex.beltevio_api.bean.UpdateBean;
import com.ralrobex.beltevio_api.net.ApiHelper;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import app.bridge.AdShowCallback;
import app.bridge.ApiConfigMap;
import app.bridge.FailureResult;
import app.bridge.NicknameResult;
import app.bridge.RewardAdCallback;
import app.bridge.ShareListener;
import app.bridge.WechatAuthListener;
import app.core.JsonBridge;
import app.core2.AppConstants;
import app.router.RouteNavigator;
import app.router.ServiceProviders;
import app.base.common.util.BackgroundRunner;
import app.core2.util.LogUtil;
import app.core.base.util.SpHelper;
import app.core2.util.ToastUtil;
import share2.ShareHelper;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import wendu.dsbridge.CompletionHandler;

import okhttp3.HttpUrl;

import org.json.JSONObject;

import wendu.dsbridge.DWebView;

/**
 * Javascript接口
 */
public class H5JsApi extends JsonBridge {

    /**
     * While this is null, setPullRefreshEnable only answers the page and changes nothing.
     */
    public PullRefreshListener pullRefreshListener;

    /**
     * Held weakly so the bridge does not keep the container alive; dialogClose empties it and
     * showAd adds ad views to it.
     */
    public WeakReference<ViewGroup> containerRef;

    /**
     * Keyed by the page's apiController value; getRequest treats a null map the same as a missing
     * key.
     */
    public final Map<String, UpdateBean.ApiConfig> apiConfigs;

    /**
     * Written only through setResumed; getActiveStatus maps true to "resume" and false to "pause".
     */
    public boolean resumed;

    // accessors for the app.bridge result classes
    public static WeakReference<Activity> getActivityRef(H5JsApi api) { return api.activityRef; }
    public static WeakReference<Activity> getActivityRefCopy(H5JsApi api) { return api.activityRef; }
    public static WeakReference<Activity> getActivityRefAlias(H5JsApi api) { return api.activityRef; }
    public static <K, V> String toJsonString(H5JsApi api, Map<K, V> map) { return api.toJson(map); }
    public static <K, V> String toJsonStringCopy(H5JsApi api, Map<K, V> map) { return api.toJson(map); }
    public static <K, V> String toJsonStringAlias(H5JsApi api, Map<K, V> map) { return api.toJson(map); }
    public static <K, V> String toJsonStringAlt(H5JsApi api, Map<K, V> map) { return api.toJson(map); }
    /**
     * Every method that reads fields from the page message goes through this delegate to toMap.
     */
    public Map<String, Object> parseParams(Object msg) { return toMap(msg); }

    public H5JsApi(Activity activity, ViewGroup container, DWebView webView) {
        super(activity, webView);
        containerRef = new WeakReference<>(container);
        // Serialized settings map stored under "sp_h5_key_fields"; the default is used when
        // nothing is stored.
        String str = (String) SpHelper.get(activity, "sp_h5_key_fields", "");
        // ApiConfigMap supplies the generic Type, so Gson builds a Map<String, ApiConfig> instead
        // of a raw map.
        apiConfigs = new Gson().fromJson(str, new ApiConfigMap(this).getType());
    }

    /**
     * 关闭弹窗（清空容器中的视图）
     */
    @JavascriptInterface
    @Keep
    public void dialogClose(Object msg, CompletionHandler<Object> handler) {
        LogUtil.log(" ------ dialogClose " + msg);
        // The handler completes only if the container still exists; otherwise the page gets no
        // reply.
        BackgroundRunner.post(() -> {
            if (containerRef != null && containerRef.get() != null) {
                containerRef.get().removeAllViews();
                handler.complete();
            }
        });
    }

    /**
     * 获取当前页面是在前台还是在后台 ： resume  pause
     */
    @JavascriptInterface
    @Keep
    public void getActiveStatus(Object msg, CompletionHandler<Object> handler) {
        LogUtil.log(" ------ getActiveStatus " + msg);
        // When the activity is gone, the method returns without calling the handler.
        if (activityRef == null || activityRef.get() == null) return;
        try {
            String status = resumed ? "resume" : "pause";
            LogUtil.log(" ------ getActiveStatus " + status);
            handler.complete(status);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 获取上报数据
     */
    @JavascriptInterface
    @Keep
    public void getReportParam(Object msg, CompletionHandler<Object> handler) {
        LogUtil.log(" ------ getReportParam " + msg);

        if (activityRef == null || activityRef.get() == null) return;

        try {
            // Builds the base URL, lets ApiHelper append the common query parameters, then reads
            // them back into a flat map. For example, "?a=1&b=2" becomes {"a":"1","b":"2"}. For a
            // repeated name, queryParameter keeps the first value.
            HttpUrl.Builder builder = HttpUrl.get(AppConstants.Api.BASE_URL).newBuilder();
            ApiHelper.addCommonParam(builder);
            HttpUrl urlWithCommonParams = builder.build();
            Set<String> names = urlWithCommonParams.queryParameterNames();
            Map<String, String> params = new HashMap<>();
            for (String name : names) {
                params.put(name, urlWithCommonParams.queryParameter(name));
            }
            JSONObject jsonObject = new JSONObject(params);

            LogUtil.log(" ------ getReportParamCallback " + jsonObject);
            handler.complete(jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 生成网络请求的 url 和 text
     * path
     * data
     * apiController
     */
    @JavascriptInterface
    @Keep
    public void getRequest(Object msg, CompletionHandler<Object> handler) {
        try {
            LogUtil.log(" ------ getRequest " + msg);

            if (msg == null) return;

            if (activityRef == null || activityRef.get() == null) {
                return;
            }

            Map<String, Object> result = parseParams(msg);
            String path = (String) result.get("path");
            String apiController = (String) result.get("apiController");
            Map<String, Object> data = (Map<String, Object>) result.get("data");

            // An unknown controller or missing settings still gets an empty completion, so the
            // page is not left waiting.
            UpdateBean.ApiConfig config = apiConfigs == null ? null : apiConfigs.get(apiController);
            if (config == null) {
                handler.complete();
                return;
            }
            String c = config.c;
            String host = config.host;
            // For example, host "H", c "user" and path "a=list" give "H/api.php?c=user&a=list"
            // before ApiHelper.getUrl processes it with the NicknameResult.
            String url = ApiHelper.getUrl(host + "/api.php?c=" + c + "&" + path, new NicknameResult(this));
            // The reply is a JSON string with two keys: url, and text, which ApiHelper derives
            // from the data map.
            String text = ApiHelper.getText(data);

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("url", url);
            jsonObject.put("text", text);

            LogUtil.log(" ------ getRequestCallback " + jsonObject);
            handler.complete(jsonObject.toString());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取微信用户信息
     */
    @JavascriptInterface
    @Keep
    public void getWechatInfo(Object msg, CompletionHandler<Object> handler) {
        LogUtil.log(" ------ getWechatInfo " + msg);
        if (activityRef == null || activityRef.get() == null) return;
        try {
            // The result arrives asynchronously; WechatAuthListener holds the handler and answers
            // the page later.
            UMShareAPI.get(activityRef.get()).getPlatformInfo(
                    activityRef.get(),
                    SHARE_MEDIA.WEIXIN,
                    new WechatAuthListener(this, handler)
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 返回：当前是主页面时切换到默认页面，否则关闭当前页面
     */
    @JavascriptInterface
    @Keep
    public void goBack(Object msg, CompletionHandler<Object> handler) {
        LogUtil.log(" ------ goBack " + msg);
        if (activityRef == null || activityRef.get() == null) return;
        // Compares object identity with the main activity. Other activities are finished. The main
        // one posts "to_def_page" on RxBus instead. In neither case is the handler completed.
        if (activityRef.get() != ServiceProviders.getBaseProvider().getMainActivity()) {
            activityRef.get().finish();
        } else {
            RxBus.getDefault().post("to_def_page", null);
        }
    }

    /**
     * 设置下拉刷新
     */
    @JavascriptInterface
    @Keep
    public void setPullRefreshEnable(Object msg, CompletionHandler<Object> handler) {
        LogUtil.log(" ------ setRefreshEnable " + msg);
        try {
            // Answers first, so the page always gets a reply even when no listener is set or
            // parsing fails below.
            handler.complete();
            if (pullRefreshListener == null) return;
            if (activityRef == null || activityRef.get() == null) return;
            Map<String, Object> result = parseParams(msg);
            // Unboxing a missing or non-boolean "enable" throws; the catch swallows it and the
            // listener is not called.
            boolean enable = (boolean) result.get("enable");
            pullRefreshListener.onPullRefreshEnabled(enable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 分享
     * title      标题
     * desc       描述
     * url        链接
     * icon       图标地址
     * share_media  分享平台
     * */
    @JavascriptInterface
    @Keep
    public void share(Object msg, CompletionHandler<Object> handler) {
        LogUtil.log(" ------ share " + msg);
        if (activityRef == null || activityRef.get() == null) return;
        try {
            Map<String, Object> data = parseParams(msg);
            String title = (String) data.get("title");
            String desc = (String) data.get("desc");
            String url = (String) data.get("url");
            String icon = (String) data.get("icon");
            String shareMedia = (String) data.get("share_media");
            // SHARE_MEDIA.valueOf needs an exact constant name such as "WEIXIN"; an unknown name
            // throws, and the page gets no reply. ShareListener answers later.
            ShareHelper.shareWeb(activityRef.get(), title, desc, url, icon, SHARE_MEDIA.valueOf(shareMedia), new ShareListener(this, handler));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示广告
     */
    @JavascriptInterface
    @Keep
    public void showAd(Object msg, CompletionHandler<Object> handler) {
        LogUtil.log(" ------ showAd " + msg);
        BackgroundRunner.post(() -> {
            try {
                if (activityRef == null || activityRef.get() == null) return;
                Map<String, Object> result = parseParams(msg);
                String sceneId = (String) result.get("sceneId");
                // An attached ad is loaded into a new view inside the container. Otherwise showAd
                // is called with a RewardAdCallback, which holds the handler.
                boolean isAttachAd = (boolean) result.get("isAttachAd");
                //贴身广告
                if (isAttachAd) {
                    if (containerRef == null || containerRef.get() == null) {
                        // Without a container, the page receives the serialized FailureResult as
                        // the reply.
                        String json = toJson(new FailureResult(this));
                        LogUtil.log(" ------ showAdCallback " + json);
                        handler.complete(json);
                        return;
                    }
                    FrameLayout adContainer = createLayout();
                    containerRef.get().addView(adContainer);
                    // post defers loadAd to the new view's message queue, so it runs after
                    // addView. AdShowCallback gets both the view and the handler.
                    adContainer.post(() -> ServiceProviders.getCommonAdProvider().loadAd(sceneId, activityRef.get(), adContainer, new AdShowCallback(H5JsApi.this, adContainer, handler)));
                } else {
                    ServiceProviders.getCommonAdProvider().showAd(sceneId, activityRef.get(), new RewardAdCallback(this, handler));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * 显示toast
     */
    @JavascriptInterface
    @Keep
    public void showToast(Object msg, CompletionHandler<Object> handler) {
        LogUtil.log(" ------ showToast " + msg);
        // This method completes in every path except an exception thrown while parsing or showing.
        if (activityRef == null || activityRef.get() == null) {
            handler.complete();
            return;
        }
        Map<String, Object> result = parseParams(msg);
        String txt = (String) result.get("msg");
        ToastUtil.show(txt);
        handler.complete();
    }

    /**
     * 测试
     */
    @JavascriptInterface
    @Keep
    public void test(Object msg, CompletionHandler<Object> handler) {
        try {
            LogUtil.log(" ------------999999999999999  " + msg.toString());
            // The message must be valid JSON text. It is sent back to the page through
            // "testCallback" and also as the reply.
            JSONObject jsonObject = new JSONObject(msg.toString());
            viewRef.get().callHandler("testCallback", new Object[]{jsonObject}, null);
            handler.complete(jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 页面跳转
     * path      跳转路径
     */
    @JavascriptInterface
    @Keep
    public void toPage(Object msg, CompletionHandler<Object> handler) {
        LogUtil.log(" ------ toPage " + msg);
        if (activityRef == null || activityRef.get() == null) {
            handler.complete();
            return;
        }
        try {
            Map<String, Object> result = parseParams(msg);
            // Only "path" is used; any other keys in the message are ignored. The handler
            // completes whether or not opening succeeds.
            String path = (String) result.remove("path");
            RouteNavigator.openWebView(path, "", "");
        } catch (Exception e) {
            e.printStackTrace();
        }

        handler.complete();
    }

    public void setPullRefreshListener(PullRefreshListener pullRefreshListener) {
        this.pullRefreshListener = pullRefreshListener;
    }

    /**
     * Implemented by the host to switch its pull-to-refresh on or off when the page asks.
     */
    public interface PullRefreshListener {

        void onPullRefreshEnabled(boolean enabled);

    }

    /**
     * Returns null when the container is gone; showAd checks the container before calling this.
     */
    private FrameLayout createLayout() {
        if (containerRef == null || containerRef.get() == null) {
            return null;
        }
        FrameLayout adContainer = new FrameLayout(containerRef.get().getContext());
        // Full container width, height wrapping the ad, centred in the container.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        adContainer.setLayoutParams(layoutParams);
        return adContainer;
    }

    /**
     * Called by the host; the value is read only when the page calls getActiveStatus.
     */
    public void setResumed(boolean resumed) {
        this.resumed = resumed;
    }

}
