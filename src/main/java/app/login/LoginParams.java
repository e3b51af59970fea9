/*
 * Request body for the third-party bind call, built from six account fields under the server's key
 * names, including the lowercase "accesstoken"; null values are stored as they are.
 */
package app.login;

import java.util.HashMap;

public class LoginParams extends HashMap<String, Object> {

    /**
     * The callback and the typed fields are kept on the object but are not put into the map.
     */
    public final ThirdLoginListener loginCallback;
    public final String accessToken;
    public final String unionId;
    public final String nickname;
    public final String platform;
    public final String avatar;
    public final String sex;

    public LoginParams(ThirdLoginListener loginCallback, String accessToken, String unionId, String nickname, String platform, String avatar, String sex) {
        this.loginCallback = loginCallback;
        this.accessToken = accessToken;
        this.unionId = unionId;
        this.nickname = nickname;
        this.platform = platform;
        this.avatar = avatar;
        this.sex = sex;
        put("accesstoken", accessToken);
        put("unionId", unionId);
        put("nickname", nickname);
        put("platform", platform);
        put("avatar", avatar);
        put("sex", sex);
    }
}
