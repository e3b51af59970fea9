/*
 * Runs on every close and ignores awarded: it logs a fixed message, then loads received steps
 * using the num of the cumulative award at index 2.
 */
package app.turntable;

import com.weltetro.module_turntable.TurntableFragment;

import app.callback.CloseCallback;
import app.core2.util.LogUtil;

public class ThirdAwardCloseListener implements CloseCallback {

    public final TurntableFragment fragment;

    public ThirdAwardCloseListener(TurntableFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClose(boolean awarded) {
        LogUtil.print("创意广告开始调用shuju");
        TurntableFragment.startRoundImage(fragment).loadReceivedSteps(TurntableFragment.getRoundInfo(fragment).cumulativeAward.get(2).num);
    }
}
