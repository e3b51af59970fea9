/*
 * Callback for the full-screen start ad. Load marks the task shown, and show reveals the skip view
 * and preloads ads. Success ends through finishAfterDelay and error through hideAndFinish.
 */
package analytics.events;

import app.ad.callback.AdCallback;

public class SplashStartAdListener implements AdCallback {

    public final SplashStartTask owner;

    public SplashStartAdListener(SplashStartTask owner) {
        this.owner = owner;
    }

    @Override
    public void onLoaded() {
        SplashStartTask.hideAndMarkShown(owner);
    }

    @Override
    public void onShow() {
        SplashStartTask.showSplashView(owner);
    }

    @Override
    public void onSuccess() {
        SplashStartTask.finishAfterDelay(owner);
    }

    @Override
    public void onError() {
        SplashStartTask.hideAndFinish(owner);
    }
}
