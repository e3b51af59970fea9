package app.core;

import e.d.b.c.a_2;

import java.util.Map;

/**
 * Its getType() supplies Map<String, Object> to Gson in JsonBridge.toMap.
 */
public class MapTypeToken extends a_2<Map<String, Object>> {

    public final JsonBridge bridge;

    public MapTypeToken(JsonBridge bridge) {
        this.bridge = bridge;
    }
}
