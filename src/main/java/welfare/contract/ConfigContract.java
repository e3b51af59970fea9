/*
 * Defines the config contract. requestConfig yields a DataBean through showConfig, or a Throwable
 * through showConfigError. View2 adds no methods.
 */
package welfare.contract;

import com.ralrobex.beltevio_api.bean.DataBean;

import app.core.MvpView;

public interface ConfigContract {

    interface View extends MvpView {

        void showConfig(DataBean bean);

        void showConfigError(Throwable e);

    }

    interface View2 extends View {}

    interface Presenter extends app.core.Presenter<View> {

        void requestConfig();

    }

}
