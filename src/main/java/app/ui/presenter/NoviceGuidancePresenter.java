/*
 * Requests novice guidance and passes the bean to the view, or only the error message text on
 * failure.
 */
package app.ui.presenter;

import com.ralrobex.beltevio_api.net.ApiHelper;

import app.core.BasePresenter;
import app.ui.contract.NoviceGuidanceContract;

public class NoviceGuidancePresenter extends BasePresenter<NoviceGuidanceContract.View2> implements NoviceGuidanceContract.Presenter {

    @Override
    public void requestNoviceGuidance() {
        addDisposable(ApiHelper.toSubscribe(
            ApiHelper.getRequest().noviceGuidance(),
            (bean) -> {
                // Neither callback checks view for null, so the view must stay attached until the
                // reply arrives.
                view.showNoviceGuidance(bean);
            },
            (err) -> {
                view.showNoviceGuidanceError(err.getMessage());
            }
        ));
    }
}
