/*
 * Request body for the ad report call. It holds the four constructor values under camelCase keys,
 * and closeByBtn is always "1".
 */
package ad.report2;

import java.util.HashMap;

/**
 * 广告上报
 */
public class AdReportMap extends HashMap<String, Object> {
    public final String sceneId;
    public final String adType;
    public final String adPlatform;
    public final String valid;

    public AdReportMap(String sceneId, String adType, String adPlatform, String valid) {
        this.sceneId = sceneId;
        this.adType = adType;
        this.adPlatform = adPlatform;
        this.valid = valid;
        put("sceneId", sceneId);
        put("adType", adType);
        put("adPlatform", adPlatform);
        put("valid", valid);
        put("closeByBtn", "1");
    }
}
