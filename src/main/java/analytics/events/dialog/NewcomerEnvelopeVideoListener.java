/*
 * Ad callback that drives the red envelope dialog through a reward video. Show and reward
 * verification are forwarded to RewardEventDispatch, and close to AdEventDispatch. Load, error and
 * success act on the activity directly.
 */
package analytics.events.dialog;

import android.text.TextUtils;

import app.core2.util.ToastUtil;

import com.ralrobex.module_main.R;
import com.ralrobex.module_main.ui.widget.NewcomerRedEnvelopeDialogActivity2;

import app.ad.callback.AdCallback;
import app.ad.callback.AdEventDispatch;
import app.ad.callback.RewardEventDispatch;

public class NewcomerEnvelopeVideoListener implements AdCallback {

    public final NewcomerRedEnvelopeDialogActivity2 activity;

    public NewcomerEnvelopeVideoListener(NewcomerRedEnvelopeDialogActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClose() {
        AdEventDispatch.onClose(this);
    }

    @Override
    public void onShow() {
        RewardEventDispatch.onShow(this);
        // A tip toast appears only when newTips is non-null and non-empty; an empty string shows
        // nothing.
        if (!TextUtils.isEmpty(activity.getNoviceRedBag().newTips)) {
            ToastUtil.showTips(activity.getNoviceRedBag().newTips);
        }
    }

    @Override
    public void onRewardVerify(boolean verified) {
        RewardEventDispatch.onRewardVerify(this, verified);
    }

    @Override
    public void onLoaded() {
        activity.invokeLoadingComplete();
    }

    @Override
    public void onError() {
        ToastUtil.showMessage(activity.getString(R.string.lib_common_reward_video_failed_tips));
        activity.invokeResetView();
    }

    @Override
    public void onSuccess() {
        // Success only triggers the presenter's red bag request; this listener keeps no reward
        // state.
        activity.getPresenter().noviceRedBagGet();
    }
}
