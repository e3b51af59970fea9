/*
 * Holds the text made from a load result under video_info; BaseAd.onAdLoaded sends it alongside
 * the loaded report map.
 */
package ad.report;

import java.util.HashMap;

public class VideoInfoParams extends HashMap<String, String> {
    public final BaseAd baseAd;
    public final String videoInfo;

    public VideoInfoParams(BaseAd baseAd, String videoInfo) {
        this.baseAd = baseAd;
        this.videoInfo = videoInfo;
        put("video_info", videoInfo);
    }
}
