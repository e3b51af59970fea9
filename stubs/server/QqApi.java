package server;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;

/**
 * The QQ unionid look-up ("oauth2.0/me?access_token=..&unionid=1", AppSettings.qqUnionIdUrl) that
 * settings' account bind makes: answers "callback( {...} );" with ids derived from the token.
 */
final class QqApi {

    static String me(Map<String, String> query) {
        String token = query.get("access_token");
        if (token == null || token.isEmpty()) {
            return "callback( {\"error\":100016,\"error_description\":\"access token check failed\"} );";
        }
        String id = digest(token);
        String union = "1".equals(query.get("unionid")) ? ",\"unionid\":\"UID_" + id + "\"" : "";
        return "callback( {\"client_id\":\"local\",\"openid\":\"" + id.substring(0, 16) + "\"" + union + "} );";
    }

    private static String digest(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder b = new StringBuilder();
            for (byte x : d) {
                b.append(String.format("%02X", x));
            }
            return b.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private QqApi() {
    }
}
