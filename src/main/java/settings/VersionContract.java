/*
 * Contract for the version check: the presenter's newAppVersion starts the request, and the view
 * receives either the version bean or an error message.
 */
package settings;

import com.ralrobex.beltevio_api.bean.NewAppVersionBean;

import app.core.MvpView;
import app.core.Presenter;

public interface VersionContract {

    interface VersionView extends MvpView {
        void showNewVersion(NewAppVersionBean newAppVersionBean);

        void showNewVersionError(String msg);
    }


    interface VersionPresenter extends Presenter<VersionView> {
        void newAppVersion();
    }
}
