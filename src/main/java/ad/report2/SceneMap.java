/*
 * Request body for fetchAdGroup, holding the scene id under the key sceneId.
 */
package ad.report2;

import java.util.HashMap;

/**
 * 请求广告组
 */
public class SceneMap extends HashMap<String, Object> {
    public final String sceneId;

    public SceneMap(String sceneId) {
        this.sceneId = sceneId;
        put("sceneId", sceneId);
    }
}
