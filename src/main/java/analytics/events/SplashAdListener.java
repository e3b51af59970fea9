/*
 * Forwards splash-ad events to HotRestartAdTask. Finish, load, error and result each map to one
 * task handler. Tick and success are ignored, so no countdown is shown on a hot restart.
 */
package analytics.events;

import app.ad.callback.AdEventListener;

public class SplashAdListener implements AdEventListener {

    public final HotRestartAdTask task;

    public SplashAdListener(HotRestartAdTask task) {
        this.task = task;
    }

    @Override
    public void onFinish() {
        HotRestartAdTask.finishAfterDelay(task);
    }

    @Override
    public void onLoaded() {
        HotRestartAdTask.hideAndMarkShown(task);
    }

    @Override
    public void onError() {
        HotRestartAdTask.finishOnError(task);
    }

    @Override
    public void onAdResult(boolean success) {
        HotRestartAdTask.forwardAdResult(task, success);
    }

    @Override
    public void onTick(long leftTime) {
    }

    @Override
    public void onSuccess() {
    }
}
