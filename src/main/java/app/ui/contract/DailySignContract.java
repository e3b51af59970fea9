/*
 * Declares one view and presenter pair for two separate requests, daily sign and common load, each
 * with its own result callback and error callback on the view.
 */
package app.ui.contract;

import com.ralrobex.beltevio_api.bean.CommonLoadBean;
import com.ralrobex.beltevio_api.bean.main.DailySignBean;

import app.core.MvpView;

public interface DailySignContract {
    public interface View2 extends MvpView {
        void showDailySign(DailySignBean bean);
        void showDailySignError(Throwable e);
        void showCommonLoad(CommonLoadBean bean);
        void showCommonLoadError(Throwable e);
    }
    public interface Presenter extends app.core.Presenter<View2> {
        void requestDailySign();
        void commonLoad();
    }
}
