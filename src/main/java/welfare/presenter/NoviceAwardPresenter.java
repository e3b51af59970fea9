/*
 * Sends two novice requests. noviceAward tells the view of success, ignoring the response bean, or
 * passes the error message. passNoviceGuide reports that the guide was passed and only logs the
 * outcome, without touching the view.
 */
package welfare.presenter;

import com.ralrobex.beltevio_api.net.ApiHelper;

import app.core.BasePresenter;
import app.core2.util.LogUtil;
import welfare.contract.NoviceAwardContract;

/**
 * 描述：新手奖励
 */
public class NoviceAwardPresenter extends BasePresenter<NoviceAwardContract.View> implements NoviceAwardContract.Presenter {

    @Override
    public void noviceAward() {
        // These callbacks use view directly, so a view must be attached when the response arrives.
        addDisposable(ApiHelper.toSubscribe(ApiHelper.getRequest().noviceAward(),
                bean -> {
                    view.showNoviceAward();
                },
                e1 -> {
                    // getMessage can be null for exceptions created without a message, so the view
                    // may receive null.
                    view.showNoviceAwardError(e1.getMessage());
                }));
    }

    @Override
    public void passNoviceGuide() {
        addDisposable(ApiHelper.toSubscribe(ApiHelper.getRequest().passNoviceGuide(),
                bean -> {
                    LogUtil.log("新手引导上报成功");
                },
                e -> {
                    LogUtil.log("新手引导上报失败");
                }));
    }

}
