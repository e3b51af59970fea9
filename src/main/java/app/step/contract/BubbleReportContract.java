package app.step.contract;

import com.ralrobex.beltevio_api.bean.step.BubbleReportBean;

import app.core.MvpView;

/**
 * 上报气泡结果
 */
public interface BubbleReportContract {

    /**
     * Success and failure of bubbleReport come back through this pair.
     */
    interface View extends MvpView {
        void onBubbleReport(BubbleReportBean reportBean);

        void onBubbleReportError(Throwable t);
    }

    interface Presenter extends app.core.Presenter<View> {
        /**
         * bubbleId is a plain string; this interface puts no format on it.
         */
        void bubbleReport(String bubbleId);
    }
}
