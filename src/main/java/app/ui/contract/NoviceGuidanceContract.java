/*
 * Declares the novice guidance view and presenter pair. Failures reach the view only as an error
 * message string.
 */
package app.ui.contract;

import com.ralrobex.beltevio_api.bean.NoviceGuidanceBean;

import app.core.MvpView;

public interface NoviceGuidanceContract {
    public interface View2 extends MvpView {
        void showNoviceGuidance(NoviceGuidanceBean bean);
        void showNoviceGuidanceError(String msg);
    }
    public interface Presenter extends app.core.Presenter<View2> {
        void requestNoviceGuidance();
    }
}
