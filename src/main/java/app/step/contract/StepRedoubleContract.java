package app.step.contract;

import com.ralrobex.beltevio_api.bean.step.StepRedoubleBean;

import app.core.MvpView;

/**
 * 步数翻倍
 */
public interface StepRedoubleContract {

    interface View extends MvpView {
        void onRedoubleSuccess(StepRedoubleBean bean);

        void onRedoubleError(Throwable t);
    }

    interface View2 extends View {}

    interface Presenter extends app.core.Presenter<View> {
        /**
         * recordId is a string here, as gold is in MilestoneRewardContract.
         */
        void stepRedouble(String recordId);
    }
}
