/*
 * Builds the map returned to the web page when WeChat authorization is cancelled. `success` is
 * false, and `msg` is the localized cancellation string fetched through the global application
 * context.
 */
package app.bridge;

import com.ralrobex.lib_common.R;

import app.common.util.AppContextHolder;

import java.util.HashMap;

/**
 * 微信授权取消结果封装类。
 * 封装授权取消后的结果信息。
 */
public class WechatAuthCancelResult extends HashMap<String, Object> {

  /**
   * 与授权相关的监听器实例。
   */
  public final WechatAuthListener listener;

  /**
   * 构造函数初始化授权取消结果。
   *
   * @param listener 与授权相关的监听器实例。
   */
  public WechatAuthCancelResult(WechatAuthListener listener) {
    super();

    // 初始化监听器变量。
    this.listener = listener;

    // 设置成功标志为false。
    this.put("success", false);
    // 设置取消授权信息。
    this.put("msg", AppContextHolder.getContext().getString(R.string.cancelled_authorization));
  }
}
