/*
 * Callback that receives the chosen SHARE_MEDIA target through onShare.
 */
package app.core;

import com.umeng.socialize.bean.SHARE_MEDIA;

public interface ShareCallback {
    void onShare(SHARE_MEDIA target);
}
