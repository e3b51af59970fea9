/*
 * Sends a sign-in request and hands the SignBean or the error message to the view. The
 * subscription is registered with addDisposable.
 */
package welfare.presenter;

import com.ralrobex.beltevio_api.net.ApiHelper;

import app.core.BasePresenter;
import welfare.contract.SignContract;

public class SignPresenter extends BasePresenter<SignContract.View> implements SignContract.Presenter {

    @Override
    public void sign() {
        // The callbacks use view without a null check, so a view must be attached when the result
        // arrives.
        addDisposable(ApiHelper.toSubscribe(ApiHelper.getRequest().sign(), signBean -> {
            view.signSuccess(signBean);
        }, e -> {
            view.signError(e.getMessage());
        }));
    }

}
