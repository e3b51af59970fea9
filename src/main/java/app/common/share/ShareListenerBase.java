/*
 * Implements the share SDK listener by logging each share step with its platform.
 */
package app.common.share;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import app.core2.util.LogUtil;

/**
 * Base of the share listeners: logs each step; subclasses call super first and then report the
 * result.
 */
public class ShareListenerBase implements UMShareListener {

    @Override
    public void onStart(SHARE_MEDIA platform) {
        LogUtil.log(" ---- share start " + platform);
    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
        LogUtil.log(" ---- share result " + platform);
    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
        // A null throwable logs an empty message and does not throw.
        LogUtil.log(" ---- share error " + platform + " " + (t == null ? "" : t.getMessage()));
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
        LogUtil.log(" ---- share cancel " + platform);
    }
}
