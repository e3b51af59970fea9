/*
 * Sends one stepRedouble request with the record id wrapped as JSON, and reports either the result
 * or the error to the attached view.
 */
package step.presenter;

import com.ralrobex.beltevio_api.net.ApiHelper;

import java.util.HashMap;
import java.util.Map;

import app.core.BasePresenter;
import app.step.contract.StepRedoubleContract;

/**
 * Doubles a claimed bubble reward after its video: stepRedouble with the bubble's record id.
 */
public class DoubleRewardPresenter extends BasePresenter<StepRedoubleContract.View> implements StepRedoubleContract.Presenter {
    @Override
    public void stepRedouble(String recordId) {
        Map<String, Object> params = new HashMap<>();
        params.put("recordId", recordId);
        // The subscription goes through addDisposable. Both callbacks recheck view for null,
        // because the answer arrives later, when the view may be gone.
        addDisposable(ApiHelper.toSubscribe(ApiHelper.getRequest().stepRedouble(ApiHelper.getText(params)), bean -> {
            if (view != null) {
                view.onRedoubleSuccess(bean);
            }
        }, throwable -> {
            if (view != null) {
                view.onRedoubleError(throwable);
            }
        }));
    }
}
