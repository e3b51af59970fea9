/*
 * Defines the stay-award contract. toStayAwardReceive returns a ToStayAwardBean through
 * showToStayAward, or a Throwable through showToStayAwardError. View2 adds no methods.
 */
package welfare.contract;

import com.ralrobex.beltevio_api.bean.welfare.ToStayAwardBean;

import app.core.MvpView;

public interface ToStayAwardContract {

    interface View extends MvpView {

        void showToStayAward(ToStayAwardBean result);

        void showToStayAwardError(Throwable e);

    }

    interface View2 extends View {}

    interface Presenter extends app.core.Presenter<View> {
        void toStayAwardReceive();
    }

}
