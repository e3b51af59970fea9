/*
 * Requests walkRank on each refreshRank and hands the result to the view if one is attached. A
 * failure is only printed, and the view stays as it was.
 */
package step.presenter;

import com.ralrobex.beltevio_api.bean.step.WalkRankBean;
import com.ralrobex.beltevio_api.net.ApiHelper;

import app.core.BasePresenter;
import app.step.contract.WalkRankContract;

/**
 * Review mode's step rank: the backend's rank of today's walkers by the steps they reported
 * (walkRank).
 */
public class WalkRankPresenter extends BasePresenter<WalkRankContract.View> implements WalkRankContract.Presenter {
    @Override
    public void refreshRank() {
        addDisposable(ApiHelper.toSubscribe(ApiHelper.getRequest().walkRank(), bean -> {
            if (view != null) {
                view.onRankLoaded(bean);
            }
        }, Throwable::printStackTrace));
    }
}
