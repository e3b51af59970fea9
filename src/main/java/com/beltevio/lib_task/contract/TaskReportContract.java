/*
 * The MVP pair for the task report: the presenter takes a card id and answers through the view's
 * success or error callback.
 */
package com.beltevio.lib_task.contract;

import com.ralrobex.lib_common.base.BaseBean;

import app.core.MvpView;

/**
 * Reports a card's unlock task as done (the card list marks the card unlocked before it reports).
 */
public interface TaskReportContract {

    interface View extends MvpView {

        void taskReportSuccess(BaseBean bean);

        /**
         * msg is the failure's message, which can be null.
         */
        void taskReportError(String msg);
    }

    interface Presenter extends app.core.Presenter<View> {

        void taskReport(String cardId);
    }
}
