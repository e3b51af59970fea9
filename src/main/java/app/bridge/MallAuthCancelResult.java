/*
 * Builds the map sent to the web page when mall authorization is cancelled. The `success` key is
 * false, and `msg` holds the localized cancellation text read through the app-wide context.
 */
package app.bridge;

import com.ralrobex.lib_common.R;

import app.common.util.AppContextHolder;

import java.util.HashMap;

/**
 * 商城授权取消结果类。
 * 该类用于封装商城授权取消时的相关信息。
 */
public class MallAuthCancelResult extends HashMap<String, Object> {

  /**
   * 与商城授权相关的监听器实例。
   */
  public final MallAuthListener listener;

  /**
   * 构造函数，初始化商城授权取消结果。
   *
   * @param listener 商城授权监听器实例。
   */
  public MallAuthCancelResult(MallAuthListener listener) {
    super();

    // 初始化监听器实例。
    this.listener = listener;

    // 设置授权失败标志
    this.put("success", false);
    // 设置授权取消的信息
    this.put("msg", AppContextHolder.getContext().getString(R.string.cancelled_authorization));
  }
}
