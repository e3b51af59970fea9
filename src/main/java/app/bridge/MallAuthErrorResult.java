/*
 * Builds the map sent to the web page when mall authorization fails. The `success` key is false,
 * and `msg` is the localized failure text with the throwable's message appended.
 */
package app.bridge;

import com.ralrobex.lib_common.R;

import app.common.util.AppContextHolder;

import java.util.HashMap;

/**
 * 商城授权错误结果类，用于封装商城授权失败的结果信息。
 */
public class MallAuthErrorResult extends HashMap<String, Object> {

  /**
   * 授权监听器实例，代表授权过程中的事件监听。
   */
  public final MallAuthListener listener;

  /**
   * 授权失败的异常信息。
   */
  public final Throwable error;

  /**
   * 构造函数，用于初始化商城授权错误的结果实例。
   *
   * @param listener 授权监听器实例。
   * @param error 授权失败的异常。
   */
  public MallAuthErrorResult(MallAuthListener listener, Throwable error) {
    super();

    // 使用传入的监听器实例初始化成员变量。
    this.listener = listener;
    // 初始化异常实例。
    this.error = error;

    // 将授权失败状态和消息存入当前Map。
    this.put("success", false);
    // The error must be non-null because getMessage is called on it. If the message itself is
    // null, concatenation appends the text "null" instead.
    this.put("msg", AppContextHolder.getContext().getString(R.string.failed_authorization) + error.getMessage());
  }
}
