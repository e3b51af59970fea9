package ads.callback;

import app.ad.callback.RewardAdCallback;

/**
 * The container-ad callback under the name the JS bridge uses.
 */
public interface ViewAdCallback extends RewardAdCallback {
}
