package server;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;

/**
 * Checks the client's "sig": md5 of the sorted "k=v" pairs of query and form (sig left out)
 * followed by the app id the call names.
 */
final class Signature {

    static boolean valid(Map<String, String> query, Map<String, String> form) {
        Map<String, String> all = new TreeMap<>(query);
        all.putAll(form);
        String sig = all.remove("sig");
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : all.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(e.getKey()).append('=').append(e.getValue());
        }
        String appId = query.get("app_id");
        sb.append(appId == null ? "" : appId);
        return md5(sb.toString()).equals(sig);
    }

    static String md5(String s) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private Signature() {
    }
}
