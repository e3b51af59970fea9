package server;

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
        // Any non-empty token passes here and both ids are taken from the token's md5, while QQ's
        // own endpoint rejects a token it did not issue and answers the account's real openid and
        // unionid with the app's own client_id.
        String id = Signature.md5(token).toUpperCase(java.util.Locale.ROOT);
        String union = "1".equals(query.get("unionid")) ? ",\"unionid\":\"UID_" + id + "\"" : "";
        return "callback( {\"client_id\":\"local\",\"openid\":\"" + id.substring(0, 16) + "\"" + union + "} );";
    }

    private QqApi() {
    }
}
