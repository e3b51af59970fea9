/*
 * Pairs a rank view receiving one WalkRankBean with a presenter that only offers refreshRank; this
 * view declares no error callback.
 */
package app.step.contract;

import com.ralrobex.beltevio_api.bean.step.WalkRankBean;

import app.core.MvpView;

/**
 * 步数排行
 */
public interface WalkRankContract {

    interface View extends MvpView {
        void onRankLoaded(WalkRankBean bean);
    }

    interface View2 extends View {}

    interface Presenter extends app.core.Presenter<View> {
        void refreshRank();
    }
}
