package server;

import java.security.SecureRandom;
import java.util.Base64;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * App_User: third-party (WeChat/QQ) login, SMS codes (the stand-in's SMS gateway keeps each code it
 * "sent" in BackendServer.smsOutbox), phone login and bind with the code sent, and the profile
 * (head upload, nickname/sex/birthday/region). An account is found by its union id or its phone;
 * a new one gets the next uid.
 */
final class UserApi {
    /** Nickname rule of the profile screen: 2-16 letters, digits, '_', '-' or CJK ideographs. */
    static final Pattern NICKNAME = Pattern.compile("[a-zA-Z0-9_\\-\u4e00-\u9fa5]{2,16}");
    static final Pattern PHONE = Pattern.compile("1[0-9]{10}");
    private static final SecureRandom RANDOM = new SecureRandom();

    static void register(BackendServer s) {
        s.handle("App_User", "thirdLogin", call -> {
            String unionId = call.str("unionId");
            if (unionId.isEmpty() || call.str("accesstoken").isEmpty()) {
                throw new Refused(Refused.NOT_ALLOWED, "授权信息不完整");
            }
            UserState account = null;
            for (UserState u : call.server.allUsers()) {
                if (unionId.equals(u.unionId) && u.key.startsWith("u")) {
                    account = u;
                }
            }
            boolean newUser = account == null;
            if (newUser) {
                account = newAccount(call.server);
                account.nickname = call.str("nickname").isEmpty() ? account.nickname : call.str("nickname");
                account.avatar = call.str("avatar");
                account.sex = call.str("sex").isEmpty() ? "0" : call.str("sex");
            }
            account.unionId = unionId;
            account.wechatBound = "1".equals(call.str("platform")) || account.wechatBound;
            return Call.map("data", loginInfo(account, newUser));
        });

        s.handle("App_User", "sendSms", call -> {
            String phone = call.str("phone");
            if (!PHONE.matcher(phone).matches()) {
                throw new Refused(Refused.NOT_ALLOWED, "手机号格式错误");
            }
            if ("bind".equals(call.str("type"))) {
                checkCode(call.server, phone, call.str("code"));
                call.user.mobile = phone;
                return Call.map("mobile", phone);
            }
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            call.server.smsOutbox.put(phone, code);
            return Call.answer();
        });

        s.handle("App_User", "phoneLogin", call -> {
            String phone = call.str("phone");
            checkCode(call.server, phone, call.str("code"));
            UserState account = null;
            for (UserState u : call.server.allUsers()) {
                if (phone.equals(u.mobile) && u.key.startsWith("u")) {
                    account = u;
                }
            }
            boolean newUser = account == null;
            if (newUser) {
                account = newAccount(call.server);
                account.mobile = phone;
            }
            return Call.map("data", loginInfo(account, newUser));
        });

        s.handle("App_User", "uploadHead", call -> {
            UserState u = call.user;
            u.headVersion++;
            u.head = Base64.getDecoder().decode(call.str("file"));
            u.avatar = call.server.url() + "files/head_" + u.key + "_" + u.headVersion + ".png";
            return Call.map("data", u.json());
        });

        s.handle("App_User", "updateUserInfo", call -> {
            String nickname = call.str("nickname");
            if (!NICKNAME.matcher(nickname).matches()) {
                throw new Refused(Refused.NOT_ALLOWED, "昵称为2-16位字母、数字、下划线、横线或汉字");
            }
            String sex = call.str("sex");
            if (!"1".equals(sex) && !"2".equals(sex)) {
                throw new Refused(Refused.NOT_ALLOWED, "参数错误: sex");
            }
            UserState u = call.user;
            u.nickname = nickname;
            u.sex = sex;
            u.birthday = call.str("birthday");
            u.region = call.str("region");
            return Call.map("data", u.json());
        });
    }

    /** The code must be the last one sent to this phone; it is used up by a match. */
    private static void checkCode(BackendServer server, String phone, String code) {
        String sent = server.smsOutbox.get(phone);
        if (sent == null || !sent.equals(code)) {
            throw new Refused(Refused.NOT_ALLOWED, "验证码错误");
        }
        server.smsOutbox.remove(phone);
    }

    private static UserState newAccount(BackendServer server) {
        synchronized (server) {
            int n = 100001;
            while (server.knowsUser("u" + n)) {
                n++;
            }
            return server.user("u" + n);
        }
    }

    private static Map<String, Object> loginInfo(UserState u, boolean newUser) {
        Map<String, Object> info = Call.map("uid", u.key, "nickname", u.nickname, "avatar", u.avatar, "sex", u.sex,
                "mobile", u.mobile, "authkey", Signature.md5("auth/" + u.key), "token", Signature.md5("token/" + u.key),
                "needBind", u.wechatBound ? "0" : "1", "thirdId", u.unionId, "isVisitor", "0", "mallRole", "0");
        info.put("newUser", newUser ? "1" : "0");
        return info;
    }

    private UserApi() {
    }
}
