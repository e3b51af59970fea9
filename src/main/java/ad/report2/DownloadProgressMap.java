/*
 * Builds the parameters for a throttled download progress report. It holds the listener's ids,
 * total and current byte counts as decimal strings, the file's name and the app name, with action
 * code 800.
 */
package ad.report2;

import java.io.File;
import java.util.HashMap;

/**
 * 下载进度上报
 */
public class DownloadProgressMap extends HashMap<String, String> {
    public final AdDownloadListener adInfo;
    public final long totalBytes;
    public final long currBytes;
    /**
     * Holds what the listener received as fileName. Only its last path segment is sent.
     */
    public final String filePath;
    public final String appName;

    public DownloadProgressMap(AdDownloadListener adInfo, long totalBytes, long currBytes, String filePath, String appName) {
        this.adInfo = adInfo;
        this.totalBytes = totalBytes;
        this.currBytes = currBytes;
        this.filePath = filePath;
        this.appName = appName;
        put("scene_id", AdDownloadListener.getSceneId(adInfo));
        put("ad_pf", AdDownloadListener.getAdPlatform(adInfo));
        put("ad_type", AdDownloadListener.getAdType(adInfo));
        put("ad_id", AdDownloadListener.getAdId(adInfo));
        put("video_id", AdDownloadListener.getVideoId(adInfo));
        put("totalBytes", String.valueOf(totalBytes));
        put("currBytes", String.valueOf(currBytes));
        // With a null path, fileName is omitted rather than sent as null.
        if (this.filePath != null) {
            put("fileName", new File(filePath).getName());
        }
        put("appName", appName);
        put("action", "800");
    }
}
