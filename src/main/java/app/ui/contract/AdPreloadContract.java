/*
 * Declares the view and presenter pair for the ad preload config request, which delivers either a
 * config bean or an error message.
 */
package app.ui.contract;

import com.ralrobex.beltevio_api.bean.ADPreloadConfig;

import app.core.MvpView;

public interface AdPreloadContract {
    public interface View2 extends MvpView {
        void showAdPreloadConfig(ADPreloadConfig bean);
        void showAdPreloadError(String msg);
    }
    public interface Presenter extends app.core.Presenter<View2> {
        void adPreloadConfig();
    }
}
