/*
 * Receives load results for a newly requested full-screen video. A successful cache hands control
 * to FullVideoManager.onAdReady, and a load failure is reported as an error. onFullVideoAdLoad
 * does nothing, so readiness waits for caching.
 */
package ad.fullscreen;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAdLoadCallback;

import app.core2.util.LogUtil;

public class FullVideoLoadCallback implements GMFullVideoAdLoadCallback {

    public final FullVideoManager manager;

    public FullVideoLoadCallback(FullVideoManager manager) {
        this.manager = manager;
    }

    @Override
    public void onFullVideoAdLoad() {

    }

    @Override
    public void onFullVideoCached() {
        LogUtil.log(" ===== GroMore 全屏视频 缓存成功 =========== ");
        // onAdReady's loadPending check turns any repeated cached callback into a log line only.
        manager.onAdReady();
    }

    @Override
    public void onFullVideoLoadFail(AdError adError) {
        LogUtil.log(" ==== GroMore onFullVideoLoadFail " + adError.code + "  " + adError.message);
        // Load failures are reported with isShowError false. The message ends with the ad's load info
        // list.
        manager.notifyError(false,adError.code + " " + adError.message + " " + manager.getFullVideoAd().getAdLoadInfoList(),null);
    }
}
