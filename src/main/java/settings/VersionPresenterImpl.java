/*
 * Requests the latest app version through ApiHelper and forwards the bean or the error message to
 * the view. Both are skipped when no view is attached, and the subscription is registered with
 * addDisposable.
 */
package settings;

import com.ralrobex.beltevio_api.net.ApiHelper;

import app.core.BasePresenter;

public class VersionPresenterImpl extends BasePresenter<VersionContract.VersionView> implements VersionContract.VersionPresenter {

    @Override
    public void newAppVersion() {
        addDisposable(ApiHelper.toSubscribe(ApiHelper.getRequest().newAppVersion()
                , bean -> {
                    if (view != null) {
                        view.showNewVersion(bean);
                    }
                }, e -> {
                    if (view != null) view.showNewVersionError(e.getMessage());
                }));
    }
}
