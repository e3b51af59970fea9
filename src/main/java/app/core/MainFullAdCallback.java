/*
 * Ad callback that App.showFullAdNow passes when it shows the main full-screen ad. Each event goes
 * to a static dispatch helper with this callback as argument: onShow and onRewardVerify go to
 * RewardEventDispatch, and the rest go to AdEventDispatch.
 */
package app.core;

import app.ad.callback.AdCallback;
import app.ad.callback.AdEventDispatch;
import app.ad.callback.RewardEventDispatch;

// Every callback runs the shared default behaviour of the ad callback interface
public class MainFullAdCallback implements AdCallback {
    public final App app;

    public MainFullAdCallback(App app) {
        this.app = app;
    }

    @Override
    public void onLoaded() {
        AdEventDispatch.onLoaded(this);
    }

    @Override
    public void onShow() {
        RewardEventDispatch.onShow(this);
    }

    @Override
    public void onSuccess() {
        AdEventDispatch.onSuccess(this);
    }

    @Override
    public void onError() {
        AdEventDispatch.onError(this);
    }

    @Override
    public void onClose() {
        AdEventDispatch.onClose(this);
    }

    @Override
    public void onRewardVerify(boolean isValid) {
        RewardEventDispatch.onRewardVerify(this, isValid);
    }
}
