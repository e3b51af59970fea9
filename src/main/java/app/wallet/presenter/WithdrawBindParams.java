/*
 * Holds the bind request's profile fields both as final fields and as map entries.
 * WithdrawAuthListener passes the map itself to ApiHelper.getText, so only the entries matter for
 * the request.
 */
package app.wallet.presenter;

import java.util.HashMap;

public class WithdrawBindParams extends HashMap<String, Object> {
    public final WithdrawAuthListener listener;

    public WithdrawBindParams(WithdrawAuthListener listener, String accessToken, String unionId, String nickname, String avatar, String openId) {
        super();
        this.listener = listener;
        this.accessToken = accessToken;
        this.unionId = unionId;
        this.nickname = nickname;
        this.avatar = avatar;
        this.openId = openId;
        // The key name is always an empty string, and the profile name goes under nickname. The
        // token's key is lowercase accesstoken.
        put("name", "");
        put("accesstoken", accessToken);
        put("unionId", unionId);
        put("nickname", nickname);
        put("avatar", avatar);
        put("openId", openId);
    }

    public final String accessToken;
    public final String unionId;
    public final String nickname;
    public final String avatar;
    public final String openId;

}
