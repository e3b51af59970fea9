/*
 * Request parameters for the third-party bind call, built as a map keyed by the names the request
 * expects. The constructor also keeps each argument, and the presenter that created it, in public
 * final fields.
 */
package qqlogin;

import java.util.HashMap;

public class ThirdBindParams extends HashMap<String, Object> {

    public final LoginPresenter presenter;
    public final String accessToken;
    public final String unionId;
    public final String nickname;
    public final String platform;
    public final String avatar;
    public final String sex;

    public ThirdBindParams(LoginPresenter presenter, String accessToken, String unionId, String nickname, String platform, String avatar, String sex) {
        super();
        this.presenter = presenter;
        this.accessToken = accessToken;
        this.unionId = unionId;
        this.nickname = nickname;
        this.platform = platform;
        this.avatar = avatar;
        this.sex = sex;

        // The key is lowercase "accesstoken" while the others use camel case such as "unionId";
        // the request carries these exact spellings.
        put("accesstoken", accessToken);
        put("unionId", unionId);
        put("nickname", nickname);
        put("platform", platform);
        put("avatar", avatar);
        put("sex", sex);
    }

}
