/*
 * Gson type token that carries Map<String, Object> at runtime for JsonBridge.toMap.
 */
package app.core;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

public class MapTypeToken extends TypeToken<Map<String, Object>> {

    public final JsonBridge bridge;

    public MapTypeToken(JsonBridge bridge) {
        this.bridge = bridge;
    }
}
