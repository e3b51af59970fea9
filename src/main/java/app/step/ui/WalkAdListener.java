/*
 * Handles ad callbacks for WalkFragment2. Failure and success both make the receive layout
 * clickable again, and success first calls bubbleToSpeed on the fragment's presenter. The
 * remaining events are forwarded, with this listener, to AdEventDispatch or RewardEventDispatch.
 */
package app.step.ui;

import com.beltevio.module_step.WalkFragment2;

import app.core2.util.ToastUtil;
import app.ad.callback.AdCallback;
import app.ad.callback.AdEventDispatch;
import app.ad.callback.RewardEventDispatch;

public class WalkAdListener implements AdCallback {

    public final WalkFragment2 fragment;

    public WalkAdListener(WalkFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError() {
        // After a load failure, the user sees a toast and can tap the receive layout again.
        WalkFragment2.getReceiveLayout(fragment).setClickable(true);
        ToastUtil.show("创意广告加载失败，请稍后重试");
    }

    @Override
    public void onAdEvent() {
        AdEventDispatch.onAdEvent(this);
    }

    @Override
    public void onLoaded() {
        AdEventDispatch.onLoaded(this);
    }

    @Override
    public void onRewardVerify(boolean verify) {
        RewardEventDispatch.onRewardVerify(this, verify);
    }

    @Override
    public void onShow() {
        RewardEventDispatch.onShow(this);
    }

    @Override
    public void onSuccess() {
        WalkFragment2.getWalkPresenter(fragment).bubbleToSpeed();
        WalkFragment2.getReceiveLayout(fragment).setClickable(true);
    }
}
