/*
 * Holds the WeChat user's token and profile values twice: once as final fields and once as map
 * entries. Only the map entries form the JSON sent to JS, with `success` set to true.
 */
package app.bridge;

import java.util.HashMap;

/**
 * 微信授权成功后的结果封装类。
 */
public class WechatAuthSuccessResult extends HashMap<String, Object> {

  /**
   * 微信监听器实例。
   */
  public final WechatAuthListener listener;

  /**
   * These fields mirror the map entries below but are not copied into the JSONObject.
   */
  public final String accessToken;
  public final String unionId;
  public final String nickname;
  public final String avatar;
  public final String openId;

  /**
   * 构造函数初始化授权成功后的结果。
   */
  public WechatAuthSuccessResult(WechatAuthListener listener,
      String accessToken,
      String unionId,
      String nickname,
      String avatar,
      String openId) {
    super();

    // 初始化监听器及授权信息
    this.listener = listener;
    this.accessToken = accessToken;
    this.unionId = unionId;
    this.nickname = nickname;
    this.avatar = avatar;
    this.openId = openId;

    // 将授权信息存入当前Map
    this.put("accesstoken", accessToken);
    // Key spellings differ from the field names: "accesstoken" and "openid" are lowercase, while
    // "unionId" keeps camel case.
    this.put("unionId", unionId);
    this.put("nickname", nickname);
    this.put("avatar", avatar);
    this.put("openid", openId);
    // This is a HashMap, so key order in the resulting JSON is not fixed by put order.
    this.put("success", true);
  }
}
