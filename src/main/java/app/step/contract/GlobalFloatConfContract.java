/*
 * Pairs a view for the floating config and floating receive results, each with an error callback,
 * with a presenter offering one request method for each result.
 */
package app.step.contract;

import com.ralrobex.beltevio_api.bean.main.GlobalFlatConf;
import com.ralrobex.beltevio_api.bean.main.GlobalFloatReceive;

import app.core.MvpView;

/**
 * 全局悬浮配置
 */
public interface GlobalFloatConfContract  {

    interface View extends MvpView {
        void onGlobalFloatConf(GlobalFlatConf globalFlatConf);

        /**
         * These receive callbacks have the same signatures as GlobalFloatReceiveContract.View, so
         * one Java class implementing both contracts supplies one method for both.
         */
        void onGlobalFloatReceive(GlobalFloatReceive globalFloatReceive);

        void onGlobalFloatReceiveError(Throwable t);

        void onGlobalFloatConfError(Throwable t);
    }

    interface View2 extends View {}

    interface Presenter extends app.core.Presenter<View> {
        void globalFloatConf();

        void globalFloatReceive();
    }
}
