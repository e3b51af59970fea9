/*
 * Sends the card id as the only request field and passes the reply or the failure to the attached
 * view.
 */
package com.beltevio.lib_task.presenter;

import com.beltevio.lib_task.contract.TaskReportContract;
import com.ralrobex.beltevio_api.net.ApiHelper;

import java.util.HashMap;
import java.util.Map;

import app.core.BasePresenter;

public class TaskReportPresenterImpl extends BasePresenter<TaskReportContract.View> implements TaskReportContract.Presenter {

    @Override
    public void taskReport(String cardId) {
        Map<String, String> params = new HashMap<>();
        params.put("cardId", cardId);
        // addDisposable ties the request to the presenter, so detaching can end it. Each callback
        // checks the view again because it may have been detached before the reply came.
        addDisposable(ApiHelper.toSubscribe(ApiHelper.getRequest().taskReport(ApiHelper.getText(params)),
                bean -> {
                    if (view != null) view.taskReportSuccess(bean);
                }, e -> {
                    // Only the message reaches the view, and some exceptions have none.
                    if (view != null) view.taskReportError(e.getMessage());
                }));
    }
}
