/*
 * Ad callback for OnlyFullActivity. A shown ad sets the activity's result-shown flag, while both
 * error and success finish the activity, so it closes whichever way the ad ends.
 */
package analytics.events;

import com.ralrobex.module_main.ui.OnlyFullActivity;

import app.ad.callback.AdCallback;
import app.core2.util.LogUtil;

public class OnlyFullAdListener implements AdCallback {

    public final OnlyFullActivity activity;

    public OnlyFullAdListener(OnlyFullActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShow() {
        LogUtil.log("OnlyFullActivity ======== onShow");
        OnlyFullActivity.setResultShown(activity, true);
    }

    @Override
    public void onError() {
        LogUtil.log("OnlyFullActivity ======== onError");
        activity.finish();
    }

    @Override
    public void onSuccess() {
        LogUtil.log("OnlyFullActivity ======== onSuccess");
        activity.finish();
    }
}
