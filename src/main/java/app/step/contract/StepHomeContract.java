/*
 * Pairs a step home view receiving tips, a rank bean and a step count with a presenter that loads
 * tips and ranks, refreshes, and takes step updates.
 */
package app.step.contract;

import com.ralrobex.beltevio_api.bean.step.HealthTipsBean;
import com.ralrobex.beltevio_api.bean.step.WalkRankBean;

import java.util.List;

import app.core.MvpView;

/**
 * 步数首页
 */
public interface StepHomeContract {

    interface View extends MvpView {
        void onHealthTipsLoaded(List<HealthTipsBean> list);
        void onWalkRankLoaded(WalkRankBean bean);
        void onWalkStepCount(int steps);
    }

    interface View2 extends View {}

    interface Presenter extends app.core.Presenter<View> {
        void loadHealthTips();
        /**
         * page and size pick a slice, while refreshWalkRank takes no paging arguments.
         */
        void loadWalkRank(int page, int size);
        void refreshWalkRank();
        void init();
        void refreshData();
        /**
         * The presenter gets both steps and goal, but the view's onWalkStepCount receives steps
         * alone.
         */
        void onStepsUpdated(int steps, int goal);
    }
}
