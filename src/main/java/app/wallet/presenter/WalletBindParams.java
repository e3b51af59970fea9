/*
 * Carries the profile fields for a bind request twice: as final fields and as map entries. The map
 * itself is what WalletAuthListener hands to ApiHelper.getText, so only the entries matter for the
 * request.
 */
package app.wallet.presenter;

import java.util.HashMap;

public class WalletBindParams extends HashMap<String, Object> {
    public final WalletAuthListener listener;

    public WalletBindParams(WalletAuthListener listener, String accessToken, String unionId, String nickname, String avatar, String openId) {
        super();
        this.listener = listener;
        this.accessToken = accessToken;
        this.unionId = unionId;
        this.nickname = nickname;
        this.avatar = avatar;
        this.openId = openId;
        // The key name is always put as an empty string, and the profile name goes under nickname.
        // The access token's key is spelled in lowercase, accesstoken.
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
