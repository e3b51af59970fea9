/*
 * Builds the parameters reported once an app is installed. It holds the listener's ids, the file's
 * name and the app name, with action code 900, and carries no byte counts.
 */
package ad.report2;

import java.io.File;
import java.util.HashMap;

/**
 * 安装完成上报
 */
public class InstalledMap extends HashMap<String, String> {
    public final AdDownloadListener adInfo;
    public final String filePath;
    public final String appName;

    public InstalledMap(AdDownloadListener adInfo, String filePath, String appName) {
        this.adInfo = adInfo;
        this.filePath = filePath;
        this.appName = appName;
        put("scene_id", AdDownloadListener.getSceneId(adInfo));
        put("ad_pf", AdDownloadListener.getAdPlatform(adInfo));
        put("ad_type", AdDownloadListener.getAdType(adInfo));
        put("ad_id", AdDownloadListener.getAdId(adInfo));
        put("video_id", AdDownloadListener.getVideoId(adInfo));
        // With a null path, fileName is omitted. Otherwise only its last path segment is sent.
        if (this.filePath != null) {
            put("fileName", new File(filePath).getName());
        }
        put("appName", appName);
        put("action", "900");
    }
}
