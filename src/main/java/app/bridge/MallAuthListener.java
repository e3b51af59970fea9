/*
 * Receives mall authorization outcomes from the share SDK callbacks and reports each one to the
 * web page through the DSBridge CompletionHandler as a JSONObject. Cancel and error each build a
 * failure map, and completion builds MallAuthSuccessResult from the SDK's extras map. Each result
 * map keeps a back-reference to this listener as a field, but only its put entries are copied into
 * the JSONObject.
 */
package app.bridge;


import com.ralrobex.lib_base.DSBridge.MallJsApi;
import com.ralrobex.lib_base.R;
import com.umeng.socialize.bean.SHARE_MEDIA;

import app.share.BaseShareListener;
import app.core2.util.LogUtil;
import app.core2.util.ToastUtil;

import java.util.Map;

import wendu.dsbridge.CompletionHandler;

import org.json.JSONObject;

/**
 * 商城授权监听类。
 * <p>
 * 继承 BaseShareListener，处理商城授权的回调结果。
 * </p>
 * <p>
 * 微信授权成功失败都回调。
 * </p>
 */
public class MallAuthListener extends BaseShareListener {

  /**
   * 与JS交互的API。
   */
  public final MallJsApi api;

  /**
   * JS 回调。
   */
  public final CompletionHandler callback;

  /**
   * 构造函数。
   *
   * @param api 接口调用实例。
   * @param callback JS 回调实例。
   */
  public MallAuthListener(MallJsApi api, CompletionHandler callback) {
    super();
    this.api = api;
    this.callback = callback;
  }

  /**
   * A cancel is answered immediately with the failure map. It needs no activity check.
   */
  @Override
  public void onCancel(SHARE_MEDIA shareMedia, int code) {
    // 创建并返回取消结果对象
    JSONObject result = new JSONObject(new MallAuthCancelResult(this));
    // 日志记录返回的结果
    LogUtil.log(" ------ get wechat info callback " + result);
    // 执行回调
    callback.complete(result);
  }

  @Override
  public void onComplete(SHARE_MEDIA shareMedia, int code, Map<String, String> extras) {
    // The base handling runs first. The result reaches JS only if MallJsApi still yields a
    // non-null activity reference; if it doesn't, this completion never calls the callback.
    super.onComplete(shareMedia, code, extras);

    // 检查 Activity 引用有效性
    if (MallJsApi.getActivityRef(api) != null && MallJsApi.getActivityRefCopy(api).get() != null) {
      // 弹出授权成功的提示
      ToastUtil.show(MallJsApi.getActivityRefAlias(api).get().getString(R.string.lib_base_authorized_success));
      // 日志记录授权成功（不记录令牌等授权数据）
      LogUtil.log("授权成功");
      // 获取用户信息
      String accessToken = extras.get("accessToken");
      // The SDK's extras keys are renamed for JS: uid becomes unionId, name becomes nickname and
      // iconurl becomes avatar.
      String unionId = extras.get("uid");
      String nickname = extras.get("name");
      String avatar = extras.get("iconurl");
      String openId = extras.get("openid");

      // 创建成功结果对象并执行回调（结果中含令牌，日志不输出内容）
      JSONObject result = new JSONObject(new MallAuthSuccessResult(this, accessToken, unionId, nickname, avatar, openId));
      LogUtil.log(" ------ get wechat info callback success");
      callback.complete(result);
    }
  }

  /**
   * An error completes the callback once with the failure map, whose msg carries the throwable's
   * message.
   */
  @Override
  public void onError(SHARE_MEDIA shareMedia, int code, Throwable throwable) {
    // 创建失败结果对象并执行回调
    JSONObject result = new JSONObject(new MallAuthErrorResult(this, throwable));
    // 日志记录失败的结果
    LogUtil.log(" ------ get wechat info callback " + result);
    // 执行回调
    callback.complete(result);
  }
}
