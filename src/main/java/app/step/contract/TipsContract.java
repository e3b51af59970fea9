/*
 * Pairs a view that gets a TipsBean list or an error with a presenter that has one argument-free
 * loadTips request.
 */
package app.step.contract;

import com.ralrobex.beltevio_api.bean.step.TipsBean;

import java.util.List;

import app.core.MvpView;

/**
 * 步数页面的小贴士
 */
public interface TipsContract {

    interface View extends MvpView {
        void onTipsLoaded(List<TipsBean> list);

        void onTipsError(Throwable t);
    }

    interface View2 extends View {}

    interface Presenter extends app.core.Presenter<View> {
        void loadTips();
    }
}
