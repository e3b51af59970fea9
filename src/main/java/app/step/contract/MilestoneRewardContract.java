/*
 * Pairs a view getting a StepMilestoneBean or an error with a presenter that takes a milestone
 * request.
 */
package app.step.contract;

import com.ralrobex.beltevio_api.bean.step.StepMilestoneBean;

import app.core.MvpView;

/**
 * 领取里程碑奖励
 */
public interface MilestoneRewardContract {

    interface View extends MvpView {
        void onMilestone(StepMilestoneBean bean);

        void onMilestoneError(Throwable t);

    }

    interface Presenter extends app.core.Presenter<View> {
        /**
         * gold is passed as a String, not a number, so any parsing is left to the implementation.
         */
        void milestoneReward(String gold);
    }
}
