/*
 * Loads round data through ApiHelper for the attached view: the plain step, the doubled step, the
 * received steps and the round info. Each call subscribes one request and registers it with
 * addDisposable. It then sends the result to the matching show method, or the error message to
 * showError. Requests that take arguments wrap them in a params map converted by
 * ApiHelper.getText.
 */
package app.turntable.request;

import com.ralrobex.beltevio_api.net.ApiHelper;

import app.core.BasePresenter;
import app.turntable.round.RoundContract;

/**
 * 转盘大轮区域数据加载实现类
 *
 */
public class RoundPresenterImpl extends BasePresenter<RoundContract.RoundView> implements RoundContract.RoundPresenter {

    @Override
    public void loadRoundStep() {

        addDisposable(ApiHelper.toSubscribe(ApiHelper.getRequest().roundStep(),

                result -> {
                    view.showRoundStep(result);
                }, throwable -> {
                // Every load shares showError, so the message alone does not tell the view which
                // request failed.
                view.showError(throwable.getMessage());
        }));
    }

    @Override
    public void loadDoublingStep(String doublingId) {

        addDisposable(ApiHelper.toSubscribe(
                ApiHelper.getRequest().roundStepDouble(ApiHelper.getText(new DoublingParams(this, doublingId))),

                result -> view.showDoublingStep(result),

                throwable -> view.showError(throwable.getMessage())));
    }

    @Override
    public void loadReceivedSteps(int milestoneNum) {

        // milestoneNum is sent to the server under the key "receive".
        addDisposable(ApiHelper.toSubscribe(
                ApiHelper.getRequest().roundStepAll(ApiHelper.getText(new ReceiveParams(this, milestoneNum))),

                result -> view.showReceivedSteps(result),

                throwable -> view.showError(throwable.getMessage())));
    }

    @Override
    public void loadRoundInfo() {

        addDisposable(ApiHelper.toSubscribe(ApiHelper.getRequest().roundInfo(),

                result -> view.showRoundInfo(result),

                throwable -> view.showError(throwable.getMessage())));
    }
}
