/*
 * Declares the app-init view and presenter pair. The view receives either the init bean or the
 * Throwable from a failure.
 */
package app.ui.contract;

import com.ralrobex.beltevio_api.bean.AppInitBean;

import app.core.MvpView;

public interface AppInitContract {
    public interface View2 extends MvpView {
        void showAppInit(AppInitBean bean);
        void showAppInitError(Throwable e);
    }
    public interface Presenter extends app.core.Presenter<View2> {
        void appInit();
    }
}
