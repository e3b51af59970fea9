/*
 * Builds the map returned to JS when WeChat authorization fails. `success` is false, and `msg` is
 * the localized failure prefix joined to the throwable's message.
 */
package app.bridge;

import com.ralrobex.lib_common.R;

import app.common.util.AppContextHolder;

import java.util.HashMap;

/**
 * 微信授权失败结果封装类。
 */
public class WechatAuthErrorResult extends HashMap<String, Object> {

  /**
   * 监听器实例。
   */
  public final WechatAuthListener listener;

  /**
   * 错误信息。
   */
  public final Throwable error;

  /**
   * 构造函数，初始化失败结果信息。
   *
   * @param listener 监听器实例。
   * @param error 错误信息。
   */
  public WechatAuthErrorResult(WechatAuthListener listener, Throwable error) {
    super();

    // 初始化成员变量。
    this.listener = listener;
    this.error = error;

    // 将授权失败标志及错误信息存入Map。
    this.put("success", false);
    // A null error throws here. A null message is appended as the text "null".
    this.put("msg", AppContextHolder.getContext().getString(R.string.failed_authorization) + error.getMessage());
  }
}
