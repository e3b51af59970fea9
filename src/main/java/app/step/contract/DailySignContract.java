/*
 * Pairs a view that gets daily sign and welfare results, each with its own error callback, with a
 * presenter whose two load methods match those two results.
 */
package app.step.contract;

import com.ralrobex.beltevio_api.bean.main.DailySignBean;
import com.ralrobex.beltevio_api.bean.task.WelfareBean;

import app.core.MvpView;

/**
 * 签到
 */
public interface DailySignContract {

    interface View extends MvpView {
        void onDailySign(DailySignBean bean);

        void onDailySignError(Throwable t);

        void onWelfare(WelfareBean bean);

        void onWelfareError(Throwable t);
    }

    /**
     * View2 adds no methods, so anything written against View accepts it.
     */
    interface View2 extends View {}

    interface Presenter extends app.core.Presenter<View> {
        void loadDailySign();

        void loadWelfare();
    }
}
