/*
 * Declares the view and presenter pair for getting the novice red bag, whose view receives either
 * the bean or the Throwable.
 */
package app.ui.contract;

import com.ralrobex.beltevio_api.bean.main.NoviceRedBagGetBean;

import app.core.MvpView;

public interface NoviceRedBagContract {
    public interface View2 extends MvpView {
        void showNoviceRedBag(NoviceRedBagGetBean bean);
        void showNoviceRedBagError(Throwable e);
    }
    public interface Presenter extends app.core.Presenter<View2> {
        void noviceRedBagGet();
    }
}
