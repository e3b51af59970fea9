/*
 * Receives app download callbacks from the ad SDK and reports each stage through the report
 * service. Every report is tagged with the scene, platform, type, ad id and video id given to the
 * constructor. Progress is throttled to one report per second. Finished and installed are reported
 * at most once per listener, while pause and failure are reported on every call. The static
 * getters are how the download and install maps read those ids.
 */
package ad.report2;

import android.os.SystemClock;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;

import app.core2.util.LogUtil;
import app.router.ServiceProviders;

import java.util.concurrent.atomic.AtomicBoolean;

public class AdDownloadListener implements TTAppDownloadListener {
    public String sceneId;
    public String adPlatform;
    public String adType;
    public String adId;
    public String videoId;
    /**
     * Time of the last progress report, in elapsedRealtime milliseconds. The initial 0 lets the
     * first update through.
     */
    public long lastProgressTime = 0;
    public final AtomicBoolean finishedReported = new AtomicBoolean(false);
    public final AtomicBoolean installedReported = new AtomicBoolean(false);

    public AdDownloadListener(String sceneId, String adPlatform, String adType, String adId, String videoId) {
        this.sceneId = sceneId;
        this.adPlatform = adPlatform;
        this.adType = adType;
        this.adId = adId;
        this.videoId = videoId;
    }

    @Override
    public void onIdle() {
        LogUtil.log(" tt download onIdle");
    }

    @Override
    public void onDownloadActive(final long totalBytes, final long currBytes, final String fileName, final String appName) {
        // For example, if the last report was at 5000 ms, an update at 5400 ms is dropped. One at
        // 6000 ms is sent, because 1000 is not below 1000.
        if (SystemClock.elapsedRealtime() - lastProgressTime < 1000) {
            return;
        }
        lastProgressTime = SystemClock.elapsedRealtime();
        ServiceProviders.getReportServiceProvider().reportClick(new DownloadProgressMap(this, totalBytes, currBytes, fileName, appName));
    }

    @Override
    public void onDownloadPaused(final long totalBytes, final long currBytes, final String fileName, final String appName) {
        // Not throttled, so every pause is reported.
        ServiceProviders.getReportServiceProvider().reportClick(new DownloadPausedMap(this, totalBytes, currBytes, fileName, appName));
    }

    @Override
    public void onDownloadFailed(final long totalBytes, final long currBytes, final String fileName, final String appName) {
        // Not throttled or deduplicated, so each failure is reported.
        ServiceProviders.getReportServiceProvider().reportClick(new DownloadFailedMap(this, totalBytes, currBytes, fileName, appName));
    }

    @Override
    public void onDownloadFinished(final long totalBytes, final String fileName, final String appName) {
        // Only the first finished callback is reported, even if the SDK repeats it.
        if (finishedReported.compareAndSet(false, true)) {
            ServiceProviders.getReportServiceProvider().reportClick(new DownloadFinishedMap(this, totalBytes, fileName, appName));
        }
    }

    @Override
    public void onInstalled(final String fileName, final String appName) {
        // As with finished, a repeated install callback is ignored.
        if (installedReported.compareAndSet(false, true)) {
            ServiceProviders.getReportServiceProvider().reportClick(new InstalledMap(this, fileName, appName));
        }
    }


    /**
     * Read by the download and install maps when they fill scene_id.
     */
    public static String getSceneId(AdDownloadListener adInfo) {
        return adInfo.sceneId;
    }

    public static String getAdPlatform(AdDownloadListener adInfo) {
        return adInfo.adPlatform;
    }

    public static String getAdType(AdDownloadListener adInfo) {
        return adInfo.adType;
    }

    public static String getAdId(AdDownloadListener adInfo) {
        return adInfo.adId;
    }

    public static String getVideoId(AdDownloadListener adInfo) {
        return adInfo.videoId;
    }
}
