/*
 * Defines the app index contract. The presenter's appIndex issues a request, and its bean or error
 * comes back through showAppIndex or showAppIndexError. View2 adds no methods.
 */
package welfare.contract;

import com.ralrobex.beltevio_api.bean.AppIndexBean;

import app.core.MvpView;

public interface AppIndexContract {

    interface View extends MvpView {

        void showAppIndex(AppIndexBean bean);

        void showAppIndexError(Throwable e);

    }

    interface View2 extends View {}

    interface Presenter extends app.core.Presenter<View> {

        void appIndex();

    }

}
