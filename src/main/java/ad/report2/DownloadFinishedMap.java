/*
 * Builds the parameters reported when a download finishes. It holds the listener's ids, the total
 * size as a decimal string, the file's name and the app name, with action code 803. There is no
 * current byte count.
 */
package ad.report2;

import java.io.File;
import java.util.HashMap;

/**
 * 下载完成上报
 */
public class DownloadFinishedMap extends HashMap<String, String> {
    public final AdDownloadListener adInfo;
    public final long totalBytes;
    /**
     * Holds what the listener received as fileName. Only its last path segment is sent.
     */
    public final String filePath;
    public final String appName;

    public DownloadFinishedMap(AdDownloadListener adInfo, long totalBytes, String filePath, String appName) {
        this.adInfo = adInfo;
        this.totalBytes = totalBytes;
        this.filePath = filePath;
        this.appName = appName;
        put("scene_id", AdDownloadListener.getSceneId(adInfo));
        put("ad_pf", AdDownloadListener.getAdPlatform(adInfo));
        put("ad_type", AdDownloadListener.getAdType(adInfo));
        put("ad_id", AdDownloadListener.getAdId(adInfo));
        put("video_id", AdDownloadListener.getVideoId(adInfo));
        put("totalBytes", String.valueOf(totalBytes));
        // With a null path, fileName is omitted rather than sent as null.
        if (this.filePath != null) {
            put("fileName", new File(filePath).getName());
        }
        put("appName", appName);
        put("action", "803");
    }
}
