/*
 * Pairs a view that gets a GlobalFloatReceive result or an error with a presenter that has a
 * single argument-free globalFloatReceive request.
 */
package app.step.contract;

import com.ralrobex.beltevio_api.bean.main.GlobalFloatReceive;

import app.core.MvpView;

/**
 * 全局悬浮领取
 */
public interface GlobalFloatReceiveContract  {

    interface View extends MvpView {
        void onGlobalFloatReceive(GlobalFloatReceive globalFloatReceive);

        void onGlobalFloatReceiveError(Throwable t);
    }

    interface View2 extends View {}

    interface Presenter extends app.core.Presenter<View> {
        void globalFloatReceive();
    }
}
