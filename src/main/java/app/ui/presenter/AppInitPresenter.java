/*
 * Requests app init and always ends in showAppInit, both on success and on failure, as long as a
 * view is attached.
 */
package app.ui.presenter;

import com.ralrobex.beltevio_api.bean.AppInitBean;
import com.ralrobex.beltevio_api.net.ApiHelper;

import app.core.BasePresenter;
import app.ui.contract.AppInitContract;

public class AppInitPresenter extends BasePresenter<AppInitContract.View2> implements AppInitContract.Presenter {

    @Override
    public void appInit() {
        addDisposable(ApiHelper.toSubscribe(
            ApiHelper.getRequest().appInit(),
            (bean) -> {
                if (view != null) {
                    // A successful reply always has show_privacy overwritten with "1" before the
                    // view sees it.
                    bean.show_privacy = "1";
                    view.showAppInit(bean);
                }
            },
            (err) -> {
                if (view != null) {
                    // On failure a default bean is built instead of calling showAppInitError, so
                    // the view goes down the same path with show_privacy "1" and apply_privacy
                    // "0".
                    AppInitBean bean = new AppInitBean();
                    bean.show_privacy = "1";
                    bean.apply_privacy = "0";
                    view.showAppInit(bean);
                }
            }
        ));
    }
}
