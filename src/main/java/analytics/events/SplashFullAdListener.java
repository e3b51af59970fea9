/*
 * Callback for the full-screen hot-restart ad. Load marks the task shown. Error and success both
 * close the splash, with or without the 500 ms wait depending on that flag.
 */
package analytics.events;

import app.ad.callback.AdCallback;

public class SplashFullAdListener implements AdCallback {

    public final HotRestartAdTask task;

    public SplashFullAdListener(HotRestartAdTask task) {
        this.task = task;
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
    public void onSuccess() {
        HotRestartAdTask.finishAfterDelay(task);
    }
}
