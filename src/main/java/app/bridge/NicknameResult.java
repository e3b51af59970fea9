package app.bridge;

import app.router.ServiceProviders;

import com.ralrobex.lib_base.DSBridge.H5JsApi;

import java.util.HashMap;

/**
 * 用于处理H5JsApi的昵称结果。
 */
public class NicknameResult extends HashMap<String, String> {

  /**
   * 所属的 H5JsApi 实例。
   */
  public final H5JsApi api;

  /**
   * 构造函数，初始化 api，并将用户昵称添加到结果中。
   *
   * @param api H5JsApi 实例。
   */
  public NicknameResult(H5JsApi api) {
    super();
    // The nickname is read once, here; later changes to it do not update this map.
    this.api = api;
    // 添加用户昵称到结果集合。
    this.put("nickname", ServiceProviders.getUserInfoProvider().getNickname());
  }
}
