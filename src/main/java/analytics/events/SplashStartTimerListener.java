/*
 * Forwards splash-ad events to SplashStartTask. Ticks drive the skip countdown, load marks the
 * task shown and success reveals the skip view. Finish and error both lead on to the update check.
 */
package analytics.events;

import app.ad.callback.AdEventListener;

public class SplashStartTimerListener implements AdEventListener {

    public final SplashStartTask owner;

    public SplashStartTimerListener(SplashStartTask owner) {
        this.owner = owner;
    }

    @Override
    public void onFinish() {
        SplashStartTask.finishAfterDelay(owner);
    }

    @Override
    public void onLoaded() {
        SplashStartTask.hideAndMarkShown(owner);
    }

    @Override
    public void onTick(long leftTime) {
        SplashStartTask.forwardCountdown(owner, leftTime);
    }

    @Override
    public void onSuccess() {
        SplashStartTask.showSplashView(owner);
    }

    @Override
    public void onError() {
        SplashStartTask.hideAndFinish(owner);
    }
}
