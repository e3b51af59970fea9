/*
 * Sends a single bubbleReport request with the bubble id serialised by ApiHelper.getText, and
 * registers the subscription with addDisposable. The answer or the error is forwarded to the
 * matching view callback.
 */
package app.step.module.mvp.presenter;

import com.ralrobex.beltevio_api.net.ApiHelper;

import java.util.HashMap;
import java.util.Map;

import app.core.BasePresenter;
import app.step.contract.BubbleReportContract;

/**
 * Claims a cash bubble after its video: bubbleReport with the bubble id.
 */
public class BubbleReportPresenter extends BasePresenter<BubbleReportContract.View> implements BubbleReportContract.Presenter {
    @Override
    public void bubbleReport(String bubbleId) {
        Map<String, Object> params = new HashMap<>();
        params.put("bubbleId", bubbleId);
        addDisposable(ApiHelper.toSubscribe(ApiHelper.getRequest().bubbleReport(ApiHelper.getText(params)), bean -> {
            // The view is checked when the answer arrives, so a page that has gone in the meantime
            // gets no callback.
            if (view != null) {
                view.onBubbleReport(bean);
            }
        }, throwable -> {
            if (view != null) {
                view.onBubbleReportError(throwable);
            }
        }));
    }
}
