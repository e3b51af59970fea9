/*
 * Turns the share SDK's WeChat authorization callbacks into one JSON reply for the web page
 * through a DSBridge CompletionHandler. Cancel and error reply at once with `success` false.
 * Completion first runs the base handling, then replies with the user's token and profile fields
 * only if H5JsApi still holds a live activity. Each result map is copied into a JSONObject, so
 * only its entries, not its fields, reach JS.
 */
package app.bridge;


import com.ralrobex.lib_base.DSBridge.H5JsApi;
import com.ralrobex.lib_base.R;
import com.umeng.socialize.bean.SHARE_MEDIA;

import app.share.BaseShareListener;
import app.core2.util.LogUtil;
import app.core2.util.ToastUtil;

import java.util.Map;

import wendu.dsbridge.CompletionHandler;

import org.json.JSONObject;

/**
 * 微信授权监听类。
 * <p>
 * 继承 BaseShareListener，处理微信授权的回调结果。
 * </p>
 * <p>
 * 微信授权成功失败都回调。
 * </p>
 */
public class WechatAuthListener extends BaseShareListener {

  /**
   * 与JS交互的API。
   */
  public final H5JsApi api;

  /**
   * JS 回调。
   */
  public final CompletionHandler callback;

  /**
   * 构造函数初始化微信授权监听器。
   *
   * @param apiInstance 接口调用实例。
   * @param callbackInstance JS 回调实例。
   */
  public WechatAuthListener(H5JsApi apiInstance, CompletionHandler callbackInstance) {
    super();
    this.api = apiInstance;
    this.callback = callbackInstance;
  }

  /**
   * The cancel reply carries no SDK data, only the fixed cancellation message.
   */
  @Override
  public void onCancel(SHARE_MEDIA shareMedia, int code) {
    // 创建取消结果对象
    JSONObject failureResult = new JSONObject(new WechatAuthCancelResult(WechatAuthListener.this));
    // 日志记录取消结果
    LogUtil.log(" ------ get wechat info callback " + failureResult);
    // 回调取消结果
    callback.complete(failureResult);
  }

  @Override
  public void onComplete(SHARE_MEDIA shareMedia, int code, Map<String, String> extras) {
    // After the base handling, extras keys are mapped as uid→unionId, name→nickname and
    // iconurl→avatar, while accessToken and openid keep their meaning. Without a live activity the
    // callback is never completed.
    super.onComplete(shareMedia, code, extras);
    // 检查 API 中的 Activity 引用是否有效
    if (H5JsApi.getActivityRef(api) != null && H5JsApi.getActivityRefCopy(api).get() != null) {
      // 弹出授权成功提示
      ToastUtil.show(H5JsApi.getActivityRefAlias(api).get().getString(R.string.lib_base_authorized_success));
      // 日志记录授权成功（不记录令牌等授权数据）
      LogUtil.log("授权成功");
      // 创建成功结果对象
      JSONObject successResult = new JSONObject(new WechatAuthSuccessResult(
          WechatAuthListener.this,
          extras.get("accessToken"),
          extras.get("uid"),
          extras.get("name"),
          extras.get("iconurl"),
          extras.get("openid")
      ));
      // 日志记录回调（结果中含令牌，不输出内容）
      LogUtil.log(" ------ get wechat info callback success");
      // 回调成功结果
      callback.complete(successResult);
    }
  }

  /**
   * The error reply embeds the throwable's message, and the same JSON is logged.
   */
  @Override
  public void onError(SHARE_MEDIA shareMedia, int code, Throwable throwable) {
    // 创建失败结果对象
    JSONObject failureResult = new JSONObject(new WechatAuthErrorResult(WechatAuthListener.this, throwable));
    // 日志记录失败结果
    LogUtil.log(" ------ get wechat info callback " + failureResult);
    // 回调失败结果
    callback.complete(failureResult);
  }
}
