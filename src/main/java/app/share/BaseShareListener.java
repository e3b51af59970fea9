/*
 * Implements UMAuthListener by only logging each step of a third-party authorisation with its
 * platform. onComplete logs the action but not the returned data map, and onError accepts a null
 * throwable by logging an empty message.
 */
package app.share;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import app.core2.util.LogUtil;

/**
 * Base of the third-party authorisation listeners: logs each step; subclasses call super first
 * and then act on the result.
 */
public class BaseShareListener implements UMAuthListener {

    @Override
    public void onStart(SHARE_MEDIA platform) {
        LogUtil.log(" ---- auth start " + platform);
    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
        LogUtil.log(" ---- auth complete " + platform + " action " + action);
    }

    @Override
    public void onError(SHARE_MEDIA platform, int action, Throwable t) {
        // A null throwable is logged as an empty message instead of being dereferenced.
        LogUtil.log(" ---- auth error " + platform + " " + (t == null ? "" : t.getMessage()));
    }

    @Override
    public void onCancel(SHARE_MEDIA platform, int action) {
        LogUtil.log(" ---- auth cancel " + platform);
    }
}
