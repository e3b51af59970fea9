/*
 * Acts only when the close reports awarded: it logs, then loads received steps for the num of the
 * first cumulative award at index 0. A close without an award does nothing.
 */
package app.turntable;

import com.weltetro.module_turntable.TurntableFragment;

import app.callback.CloseCallback;
import app.core2.util.LogUtil;

public class FirstAwardCloseListener implements CloseCallback {

    public final TurntableFragment fragment;

    public FirstAwardCloseListener(TurntableFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClose(boolean awarded) {
        if (awarded) {
            LogUtil.print("创意广告开始调用shuju");
            TurntableFragment.startRoundImage(fragment).loadReceivedSteps(TurntableFragment.getRoundInfo(fragment).cumulativeAward.get(0).num);
        }
    }
}
