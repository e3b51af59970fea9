package app.step.contract;

import com.ralrobex.beltevio_api.bean.step.WalkRankBean;

import app.core.MvpView;

/**
 * 步数排行
 */
public interface WalkRankContract {

    /**
     * Only a success callback is declared.
     */
    interface View extends MvpView {
        void onRankLoaded(WalkRankBean bean);
    }

    interface Presenter extends app.common.core.mvp.Presenter<View> {
        void refreshRank();
    }
}
