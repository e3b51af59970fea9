// Stand-in for the Umeng share SDK's share builder (com.umeng.socialize.ShareAction): share() reports
// success to the callback on the main thread, as the platform app does after a completed share.
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private final Activity activity;
    private SHARE_MEDIA platform;
    private UMShareListener callback;
    private Object media;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        this.media = image;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.media = web;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public void share() {
        final UMShareListener cb = callback;
        final SHARE_MEDIA p = platform;
        // Without a callback this stub does nothing at all, whereas the Umeng SDK still opens the
        // platform to share.
        if (cb == null) return;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                cb.onStart(p);
                if (p == null || media == null) {
                    cb.onError(p, new IllegalArgumentException("no platform or media"));
                } else {
                    cb.onResult(p);
                }
            }
        });
    }
}
