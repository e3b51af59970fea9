package app.bridge;

import java.util.HashMap;

/**
 * 商城授权成功结果类。
 * 用于表示商城授权成功后的结果封装。
 */
public class MallAuthSuccessResult extends HashMap<String, Object> {

  /**
   * 商城授权监听器实例。
   */
  public final MallAuthListener listener;

  public final String accessToken;
  public final String unionId;
  public final String nickname;
  public final String avatar;
  public final String openId;

  /**
   * 构造函数，初始化商城授权成功结果。
   *
   * @param listener     商城授权监听器实例。
   * @param accessToken  访问令牌。
   * @param unionId      联合ID。
   * @param nickname     昵称。
   * @param avatar       头像URL。
   * @param openId       开放ID。
   */
  public MallAuthSuccessResult(MallAuthListener listener, String accessToken, String unionId, String nickname, String avatar, String openId) {
    super();

    // 初始化监听器实例及授权信息。
    this.listener = listener;
    // Each value is kept both as a field and as a map entry; JSON built from the map sees only the
    // entries.
    this.accessToken = accessToken;
    this.unionId = unionId;
    this.nickname = nickname;
    this.avatar = avatar;
    this.openId = openId;

    // 将授权信息存入当前Map中。
    this.put("accesstoken", accessToken);
    // Keys mix cases and match WechatAuthSuccessResult exactly, so both produce the same JSON
    // shape.
    this.put("unionId", unionId);
    this.put("nickname", nickname);
    this.put("avatar", avatar);
    this.put("openid", openId);
    // 表示授权成功。
    this.put("success", true);
  }
}
