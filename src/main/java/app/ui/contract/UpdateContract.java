/*
 * Declares the update check pair. The view gets an UpdateBean or the error message string.
 */
package app.ui.contract;

import com.ralrobex.beltevio_api.bean.UpdateBean;

import app.core.MvpView;

public interface UpdateContract {
    public interface View2 extends MvpView {
        void showUpdate(UpdateBean bean);
        void showUpdateError(String msg);
    }
    public interface Presenter extends app.core.Presenter<View2> {
        void checkUpdate();
    }
}
