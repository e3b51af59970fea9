/*
 * Declares the daily sign award pair. The presenter takes the sign type string, and the view gets
 * the award bean or the error.
 */
package app.ui.contract;

import com.ralrobex.beltevio_api.bean.main.DailySignAwardBean;

import app.core.MvpView;

public interface DailySignAwardContract {
    public interface View2 extends MvpView {
        void showDailySignAward(DailySignAwardBean bean);
        void showDailySignAwardError(Throwable e);
    }
    public interface Presenter extends app.core.Presenter<View2> {
        void dailySignAward(String signType);
    }
}
